/*
 * Predicate given an item and its position index, answering whether it matches.
 */
package com.brirorex.app_new.listener2;

public interface IndexedItemFilter {
    public boolean matches(Object item, int index);
}
