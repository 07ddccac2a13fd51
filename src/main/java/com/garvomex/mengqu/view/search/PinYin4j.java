/*
 * Expands a string into every spelling it could be searched by. Each Chinese character is replaced
 * by each of its pinyin readings from PinyinHelper.getPinyin, and ASCII letters, digits and '*'
 * stand for themselves. Any other character becomes the literal text "null!". getPinyinVariants
 * builds one candidate array per character, and combinePinyin returns the distinct concatenations
 * of one candidate per position.
 */
package com.garvomex.mengqu.view.search;

import java.util.HashSet;
import java.util.Set;

public class PinYin4j {

    public Set<String> getPinyinVariants(String src) {
        char[] ch = src.toCharArray();
        String[][] strs = new String[src.length()][];
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // 汉字：取该字的全部拼音
            if (String.valueOf(c).matches("[\\u4E00-\\u9FA5]+")) {
                String[] temp = PinyinHelper.getPinyin(c);
                strs[i] = new String[temp.length];
                for (int j = 0; j < temp.length; j++) {
                    strs[i][j] = temp[j];
                }
            } else if ((c >= 'A' && c <= 'Z')
                    || (c >= 'a' && c <= 'z')
                    || (c >= '0' && c <= '9')
                    || c == '*'){
                strs[i] = new String[1];
                strs[i][0] = String.valueOf(ch[i]);
            } else {
                strs[i] = new String[1];
                strs[i][0] = String.valueOf("null!");
            }
        }
        return combinePinyin(strs);
    }

    /**
     * 每个位置取一个候选串，拼出所有组合
     * @param strs 每个位置的候选串
     * @return 所有组合
     */
    private Set<String> combinePinyin(String[][] strs) {
        // 组合总数
        int base = 1;
        for (int i = 0; i < strs.length; i++) {
            base *= strs[i].length;
        }
        Set<String> s = new HashSet<String>();
        for (int i = 0; i < base; i++) {
            String str = "";
            int divisor = 1;
            for (int j = 0; j < strs.length; j++) {
                divisor *= strs[j].length;
                // Treats i as a mixed-radix number whose first position is the most significant
                // digit. For example, with candidates [a,b] and [x,y,z], base is 6, so i=4 gives
                // (4/3)%2=1 for "b", then (4/1)%3=1 for "y", which yields "by".
                int pos = (i / (base / divisor)) % strs[j].length;
                str += strs[j][pos];
            }
            s.add(str);
        }
        return s;
    }
}
