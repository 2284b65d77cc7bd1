/*
 * Spinner popup whose rows each show one string from the list given at construction.
 */
package com.brirorex.app_new.activity;

import android.content.Context;
import android.widget.TextView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.SpinerPopWindow;

import java.util.List;

class StringSpinerPopWindow extends SpinerPopWindow<String> {

    private List<String> items;

    public StringSpinerPopWindow(Context context, List<String> items,
                                 int width) {
        super(context, items, width);
        this.items = items;
    }

    /**
     * Writes the string at position into the row's R.id.item text view; position must lie within
     * the list kept in items.
     */
    @Override
    public void setData(SpinerAdapter.SpinerHolder holder, int position) {
        ((TextView) holder.getView(R.id.item)).setText(items.get(position));
    }
}
