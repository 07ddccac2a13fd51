/*
 * Formats numbers for display: whole values lose their decimals and others keep two; counts from
 * 1000 to 9999 show "999+", larger ones whole ten-thousands with "w+", capped at "9999w+".
 */
package com.garvomex.mengqu.utils;

import java.util.Locale;

public class ValueFormatUtil {

    /**
     * 判断浮点数是否需要保留小数位
     *
     * @param value 浮点数
     * @return 字符串
     */
    public static String formatDecimal(double value) {
        return value % 1 == 0 ? String.valueOf((int) value) : String.format(Locale.CHINA,"%.2f",value);
    }

    /**
     * 判断数字大小并改变样式
     *
     * @param text 数字
     * @return 字符串
     */
    public static String formatCount(int text) {
        // For example, 25300 / 10000 = 2 gives "2w+".
        return text > 99999999 ? "9999w+" : text > 9999 ? String.valueOf(text/10000) + "w+" : text > 999 ? "999+" :  String.valueOf(text);
    }

    public static String formatCountDouble(double text) {
        return text > 99999999 ? "9999w+" : text > 9999 ? formatDecimal(Math.floor(text / 10000)) + "w+" : text > 999 ? "999+" :  formatDecimal(text);
    }
}
