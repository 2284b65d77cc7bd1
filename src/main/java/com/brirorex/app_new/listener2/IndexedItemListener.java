/*
 * Callback that receives an item together with its position index.
 */
package com.brirorex.app_new.listener2;

public interface IndexedItemListener {
    void onItemChanged(Object item, int index);
}
