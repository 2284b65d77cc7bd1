/*
 * Null-tolerant helpers for turning objects into strings, comparing them, and converting between
 * primitive and boxed long and int arrays. ArrayUtils relies on equalsSafe and the boxing methods.
 */
package com.brirorex.app_new.utils;

public class ObjectUtils {
    private ObjectUtils() {
        throw new AssertionError();
    }

    public static String toStringSafe(Object obj) {
        return obj == null ? "" : (obj instanceof String ? (String) obj :
                obj.toString());
    }

    /**
     * The identity test covers the both-null and same-instance cases before equals runs.
     */
    public static boolean equalsSafe(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }

    public static Long[] boxLongArray(long[] source) {
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static long[] unboxLongArray(Long[] source) {
        long[] result = new long[source.length];
        for (int i = 0; i < source.length; i++) {
            // Unboxing a null element throws NullPointerException.
            result[i] = source[i];
        }
        return result;
    }

    public static Integer[] boxIntArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static int[] unboxIntArray(Integer[] source) {
        int[] result = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    /**
     * Orders null before any non-null value. Otherwise obj1 must be Comparable, or the cast throws
     * ClassCastException. Example: compare(null, 5) is -1.
     */
    public static <V> int compare(V obj1, V obj2) {
        return obj1 == null ? (obj2 == null ? 0 : -1) :
                obj2 == null ? 1 : ((Comparable) obj1).compareTo(obj2);
    }
}
