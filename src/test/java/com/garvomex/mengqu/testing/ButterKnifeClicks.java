package com.garvomex.mengqu.testing;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click debounce is one static flag that a posted runnable sets again. When a test
 * ends before that runnable ran, the flag stays off for every later test in the same sandbox, and
 * no injected click gets through. Tests that click injected views call {@link #reset()} first.
 */
public final class ButterKnifeClicks {
    private ButterKnifeClicks() {
    }

    public static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
