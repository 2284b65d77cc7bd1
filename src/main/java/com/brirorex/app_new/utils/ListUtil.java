package com.brirorex.app_new.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public static final String SEPARATOR = ",";

    private ListUtil() {
        throw new AssertionError();
    }

    /**
     * The lists must match in order, not just in content.
     */
    public static  <V> boolean isSameList(ArrayList<V> listA, ArrayList<V> listB) {
        if (listA == null) {
            return listB == null;
        }

        if (listB == null) {
            return false;
        }

        if(listA.size() != listB.size()){
            return false;
        }

        for (int i = 0; i < listA.size(); i++) {
            if(!ObjectUtils.equalsSafe(listA.get(i),listB.get(i))){
                return false;
            }
        }

        return true;
    }

    /**
     * Get list size.
     */
    public static <V> int size(List<V> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The element before the value in the list, the last one for the first (ArrayUtils.getPrev).
     */
    public static <V> V getPrev(List<V> list, V value) {
        if (list == null) {
            return null;
        }

        Object[] array = list.toArray();
        return (V) ArrayUtils.getPrev(array, value, true);
    }

    /**
     * The element after the value in the list, the first one for the last (ArrayUtils.getNext).
     */
    public static <V> V getNext(List<V> list, V value) {
        if (list == null) {
            return null;
        }

        Object[] array = list.toArray();
        return (V) ArrayUtils.getNext(array, value, true);
    }

    /**
     * Check if a list is empty.
     */
    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Convert a comma separated String to list.
     */
    public static List<Integer> toIntegerList(String commaSeparatedString) {
        // Integer.parseInt throws NumberFormatException on an entry that is empty, padded or not
        // numeric. So "1, 2" and "1,,2" both throw.
        List<Integer> list = new ArrayList();
        if (StringUtils.isNotEmpty(commaSeparatedString)) {
            // String.split drops trailing empty entries, so "a,b," gives two items, while "a,,b"
            // keeps an empty middle item.
            String[] array = commaSeparatedString.split(SEPARATOR);
            for (int i = 0; i < array.length; i++) {
                list.add(Integer.parseInt(array[i]));
            }
        }

        return list;
    }

    /**
     * Convert a comma separated String to list.
     */
    public static List<String> toStringList(String commaSeparatedString) {
        List<String> list = new ArrayList();
        if (StringUtils.isNotEmpty(commaSeparatedString)) {
            String[] array = commaSeparatedString.split(SEPARATOR);
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
        }

        return list;
    }

    /**
     * Convert a list to comma separated String.
     */
    public static String join(List<String> list) {
        return join(list, SEPARATOR);
    }

    /**
     * Join the list elements with the given separator character.
     */
    public static String join(List<String> list, char character) {
        String separator = new String(new char[]{character});
        return join(list, separator);
    }

    /**
     * Join the list elements with the given separator.
     */
    public static String join(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }

    /**
     * Add an element to the list if it is not already in the list.
     */
    public static <V> boolean addUnique(List<V> list, V value) {
        // Short-circuiting means add runs only when the list is non-null and lacks the value.
        return list != null && !list.contains(value) && list.add(value);
    }

    /**
     * Add more elements to the list if the value is not already in the list.
     */
    public static <V> int addAllUnique(List<V> list, List<V> valueList) {
        // Because contains checks the growing list, duplicates inside valueList are also added
        // once. The result is the number actually added.
        if (list == null || isEmpty(valueList)) {
            return 0;
        }

        int originalSize = list.size();
        for (V value : valueList) {
            if (!list.contains(value)) {
                list.add(value);
            }
        }

        return list.size() - originalSize;
    }

    /**
     * Add an element to the list if the element is not null.
     */
    public static <V> boolean addIfNotNull(List<V> list, V value) {
        return list != null && value != null && list.add(value);
    }

    /**
     * Remove duplicates in a list.
     */
    public static <V> int removeDuplicates(List<V> list) {
        // Keeps the first occurrence of each value. A null element throws from equals. The loop is
        // quadratic in size.
        if (isEmpty(list)) {
            return 0;
        }
        int originalSize = list.size();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                    size = list.size();
                    // After a removal, later elements shift left, so j is stepped back to recheck
                    // the same index.
                    j--;
                }
            }
        }

        return originalSize - list.size();
    }

    /**
     * Reverse a list.
     */
    public static <V> List<V> reverse(List<V> list) {
        // A null or empty input is returned as the same instance. Otherwise a new list is built
        // and the input is left unchanged.
        if (isEmpty(list)) {
            return list;
        }

        int size = list.size();
        List<V> reversedList = new ArrayList<>(size);
        for (int i = size - 1; i >= 0; i--) {
            reversedList.add(list.get(i));
        }

        return reversedList;
    }
}
