package com.brirorex.app_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of a dialog's choices.
 */
public class MyGridView extends GridView {

    /**
     * Only the attribute constructor exists, so the grid can only be inflated from layout XML.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
