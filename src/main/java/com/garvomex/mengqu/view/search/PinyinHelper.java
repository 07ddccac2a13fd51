/*
 * Looks up the pinyin readings of a single character in a properties table, which is loaded once
 * by a lazily created shared instance; getPinyin is the static entry point.
 */
package com.garvomex.mengqu.view.search;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PinyinHelper {

    private Properties properties = null;

    private static PinyinHelper instance;

    private PinyinHelper() {
        loadProperties();
    }

    public static String[] getPinyin(char ch) {
        return getInstance().lookupPinyin(ch);
    }

    public static PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    private void loadProperties() {
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(
                PinyinHelper.class
                        .getResourceAsStream("/assets/unicode_to_simple_pinyin.txt"))) {
            properties = new Properties();
            properties.load(bufferedInputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the text between the first '(' and the last ')' and splits it on commas, so a value
     * "(x,y)" yields {"x","y"}. A character with no entry yields null.
     */
    private String[] lookupPinyin(char ch) {

        String pinyin = getPropertyForChar(ch);
        String result[] = null;

        if (pinyin != null) {
            int indexO = pinyin.indexOf("(");
            int indexC = pinyin.lastIndexOf(")");
            pinyin = pinyin.substring(indexO + "(".length(), indexC);
            result = pinyin.split(",");
        }

        return result;
    }

    private String getPropertyForChar(char ch) {
        // Keys are the character's code in uppercase hex without padding, so 'A' (0x41) is looked
        // up as "41".
        String chStr = Integer.toHexString(ch).toUpperCase();
        return properties.getProperty(chStr);
    }

}
