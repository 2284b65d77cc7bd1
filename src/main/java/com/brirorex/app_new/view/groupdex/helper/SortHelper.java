package com.brirorex.app_new.view.groupdex.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Sorts items A to Z by a text field and gives each its index letter; a field that does not
 * start with a letter or a Chinese character goes under "#", before A.
 */
public abstract class SortHelper<T> {

    public abstract String sortField(T item);

    public void sortByLetter(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // The key starts with the tag, so "#" items come before A to Z ('#' sorts below
                // 'A'). Chinese characters then compare by their pinyin, and other characters by
                // their upper case.
                return sortKey(a).compareTo(sortKey(b));
            }
        });
    }

    public void sortByTag(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // This compares letters only. Collections.sort is stable, so items under the same
                // letter keep their order.
                return tagOf(sortField(a)).compareTo(tagOf(sortField(b)));
            }
        });
    }

    /** The index letter of each item, in list order. */
    public List<String> getTags(List<T> list) {
        List<String> tags = new ArrayList<>();
        for (T item : list) {
            tags.add(tagOf(sortField(item)));
        }
        return tags;
    }

    public static String tagOf(String field) {
        if (field == null || field.isEmpty()) {
            return "#";
        }
        char first = field.charAt(0);
        // A Chinese character takes the first letter of its pinyin. Any other character is kept as
        // it is and upper-cased below.
        String letter = Pinyin.isChinese(first) ? Pinyin.toPinyin(first).substring(0, 1) : String.valueOf(first);
        letter = letter.toUpperCase();
        // Digits, symbols and letters outside A to Z all map to "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private String sortKey(T item) {
        // A null field sorts the same as an empty one, with the key "#".
        String field = sortField(item) == null ? "" : sortField(item);
        StringBuilder key = new StringBuilder(tagOf(field));
        for (char c : field.toCharArray()) {
            key.append(Pinyin.isChinese(c) ? Pinyin.toPinyin(c) : String.valueOf(Character.toUpperCase(c)));
        }
        return key.toString();
    }
}
