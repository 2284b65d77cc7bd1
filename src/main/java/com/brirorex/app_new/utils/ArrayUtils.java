/*
 * Finds the element just before or after a given value in an array, wrapping around the ends when
 * loop is true. The target is located by its first match under ObjectUtils.equalsSafe, so null
 * elements and null targets compare without error, and a missing target yields the caller's
 * default. The long and int overloads box their arrays through ObjectUtils and hand off to the
 * generic versions.
 */
package com.brirorex.app_new.utils;

public class ArrayUtils {
    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ArrayUtils() {
        throw new AssertionError();
    }

    public static <V> boolean isEmpty(V[] source) {
        return source == null || source.length == 0;
    }

    /**
     * Returns defValue for a null or empty array, for a target that is not present, or for the
     * first position when loop is false. Example: source {a, b, c} with target a gives c when loop
     * is true and defValue when it is false. With duplicates, only the first match counts.
     */
    public static <V> V getPrev(V[] source, V target, V defValue,
            boolean loop) {
        if (isEmpty(source)) {
            return defValue;
        }
        int count = source.length;
        int curIndex = -1;
        for (int i = 0; i < count; i++) {
            if (ObjectUtils.equalsSafe(target, source[i])) {
                curIndex = i;
                break;
            }
        }
        if (curIndex == -1) {
            return defValue;
        }
        if (curIndex == 0 && !loop) {
            return defValue;
        }
        int prevIndex = curIndex == 0 ? count - 1 : curIndex - 1;
        return source[prevIndex];
    }

    /**
     * Example: source {a, b, c} with target c gives a when loop is true and defValue when it is
     * false, while target b gives c either way.
     */
    public static <V> V getNext(V[] source, V target, V defValue,
            boolean loop) {
        if (isEmpty(source)) {
            return defValue;
        }
        int count = source.length;
        int curIndex = -1;
        for (int i = 0; i < count; i++) {
            if (ObjectUtils.equalsSafe(target, source[i])) {
                curIndex = i;
                break;
            }
        }
        if (curIndex == -1) {
            return defValue;
        }
        if (curIndex == count - 1 && !loop) {
            return defValue;
        }
        int nextIndex = curIndex == count - 1 ? 0 : curIndex + 1;
        return source[nextIndex];
    }

    /**
     * The default is null, so a null result can mean either that there is no neighbour or that the
     * neighbour is a null element.
     */
    public static <V> V getPrev(V[] source, V target, boolean loop) {
        return getPrev(source, target, null, loop);
    }

    public static <V> V getNext(V[] source, V target, boolean loop) {
        return getNext(source, target, null, loop);
    }

    /**
     * Unlike the generic form, an empty array throws here instead of returning defValue. The
     * target is boxed, so matching compares Long values.
     */
    public static long getPrev(long[] source, long target, long defValue,
            boolean loop) {
        if (source.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        return getPrev(ObjectUtils.boxLongArray(source), target, defValue,
                loop);
    }

    public static long getNext(long[] source, long target, long defValue,
            boolean loop) {
        if (source.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.boxLongArray(source), target, defValue,
                loop);
    }

    /**
     * Same contract as the long overload, boxing into Integer.
     */
    public static int getPrev(int[] source, int target, int defValue,
            boolean loop) {
        if (source.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        return getPrev(ObjectUtils.boxIntArray(source), target, defValue, loop);
    }

    public static int getNext(int[] source, int target, int defValue,
            boolean loop) {
        if (source.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.boxIntArray(source), target, defValue, loop);
    }
}
