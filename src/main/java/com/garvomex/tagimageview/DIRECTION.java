/*
 * Placement directions for a tag relative to its point. Each constant carries a fixed int code
 * from 0 to 18, matching declaration order. valueOf(int) maps a code back to its constant and
 * getValue returns it, so the two round-trip for every constant.
 */
package com.garvomex.tagimageview;

public enum DIRECTION {
    CENTER(0),              //中间
    RIGHT_TOP(1),           //右上
    RIGHT_TOP_TILT_SHORT(2),        //右上偏向-短
    RIGHT_TOP_TILT_MIDDLE(3),       //右上偏向-中
    RIGHT_TOP_TILT_LONG(4),         //右上偏向-长
    RIGHT_CENTER(5),        //右中
    RIGHT_BOTTOM_TILT_SHORT(6),     //右下偏向-短
    RIGHT_BOTTOM_TILT_MIDDLE(7),    //右下偏向-中
    RIGHT_BOTTOM_TILT_LONG(8),      //右下偏向-长
    RIGHT_BOTTOM(9),        //右下
    LEFT_BOTTOM(10),        //左下
    LEFT_BOTTOM_TILT_SHORT(11),     //左下偏向-短
    LEFT_BOTTOM_TILT_MIDDLE(12),    //左下偏向-中
    LEFT_BOTTOM_TILT_LONG(13),      //左下偏向-长
    LEFT_CENTER(14),        //左中
    LEFT_TOP_TILT_SHORT(15),        //左上偏向-短
    LEFT_TOP_TILT_MIDDLE(16),       //左上偏向-中
    LEFT_TOP_TILT_LONG(17),         //左上偏向-长
    LEFT_TOP(18);           //左上

    /**
     * Equals the constant's ordinal for every constant as declared, so reordering constants
     * without renumbering would break that match.
     */
    private int value = 0;

    private DIRECTION(int value) {
        this.value = value;
    }

    /**
     * Overloads the generated valueOf(String) with an int version. The switch covers codes 0 to
     * 18, one case per constant.
     */
    public static DIRECTION valueOf(int value) {    //    手写的从int到enum的转换函数

        switch (value) {

            case 0:
                return CENTER;

            case 1:
                return RIGHT_TOP;

            case 2:
                return RIGHT_TOP_TILT_SHORT;

            case 3:
                return RIGHT_TOP_TILT_MIDDLE;

            case 4:
                return RIGHT_TOP_TILT_LONG;

            case 5:
                return RIGHT_CENTER;

            case 6:
                return RIGHT_BOTTOM_TILT_SHORT;

            case 7:
                return RIGHT_BOTTOM_TILT_MIDDLE;

            case 8:
                return RIGHT_BOTTOM_TILT_LONG;

            case 9:
                return RIGHT_BOTTOM;

            case 10:
                return LEFT_BOTTOM;

            case 11:
                return LEFT_BOTTOM_TILT_SHORT;

            case 12:
                return LEFT_BOTTOM_TILT_MIDDLE;

            case 13:
                return LEFT_BOTTOM_TILT_LONG;

            case 14:
                return LEFT_CENTER;

            case 15:
                return LEFT_TOP_TILT_SHORT;

            case 16:
                return LEFT_TOP_TILT_MIDDLE;

            case 17:
                return LEFT_TOP_TILT_LONG;

            case 18:
                return LEFT_TOP;

            // Out-of-range codes such as -1 or 19 fall back to CENTER instead of throwing, so bad
            // input cannot be told apart from a real CENTER.
            default:
                return CENTER;

        }

    }

    public int getValue() {
        return value;
    }
}
