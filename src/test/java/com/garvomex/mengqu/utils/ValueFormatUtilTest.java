/*
 * Pins the number formatting: a value keeps two decimals unless it is whole, and counts switch to
 * a capped form or a ten-thousands form.
 */
package com.garvomex.mengqu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Prices, coin balances, like counts and gift values on every screen are shown through these
 * rules.
 */
public class ValueFormatUtilTest {

    @Test
    public void wholeValuesDropTheDecimalsOthersKeepTwo() {
        assertEquals("3", ValueFormatUtil.formatDecimal(3.0));
        assertEquals("59.90", ValueFormatUtil.formatDecimal(59.9));
        assertEquals("3.46", ValueFormatUtil.formatDecimal(3.456));
    }

    @Test
    public void largeCountsAreShortened() {
        assertEquals("999", ValueFormatUtil.formatCount(999));
        assertEquals("999+", ValueFormatUtil.formatCount(1500));
        // 1500 lies past 999 but below the ten-thousands form, so it shows 999+; 54321 shows its
        // ten-thousands as 5w+; a hundred million would be 10000w and is capped at 9999w+.
        assertEquals("5w+", ValueFormatUtil.formatCount(54321));
        assertEquals("9999w+", ValueFormatUtil.formatCount(100000000));
        assertEquals("1w+", ValueFormatUtil.formatCountDouble(12345.6));
        assertEquals("12.50", ValueFormatUtil.formatCountDouble(12.5));
    }
}
