package com.miui.zeus.utils;

/**
 * Array checks that accept null, so callers need no separate null test.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * True for a null array or one of length zero.
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
