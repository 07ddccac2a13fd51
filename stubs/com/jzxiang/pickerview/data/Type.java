package com.jzxiang.pickerview.data;

/**
 * Stand-in for the jzxiang TimePickerDialog (com.jzxiang.pickerview), which no package registry
 * serves: which fields the picker asks for.
 */
public enum Type {
    YEAR_MONTH_DAY
}
