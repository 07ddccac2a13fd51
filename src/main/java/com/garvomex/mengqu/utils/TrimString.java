/*
 * Removes all whitespace (tabs, line breaks, spaces and any other \s character) from a string;
 * null input gives an empty string.
 */
package com.garvomex.mengqu.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrimString {

    /**
     * 去除处理换行
     */
    public static String removeWhitespace(String info) {
        String dest = "";
        if(info != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(info);
            return m.replaceAll("");
        }
        return dest;
    }
}
