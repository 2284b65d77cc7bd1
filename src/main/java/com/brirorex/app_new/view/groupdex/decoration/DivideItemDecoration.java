/*
 * Draws a 1 px line under an item only when the next item has the same tag, so lines fall inside a
 * group and none at its end, where the next group's header sits. getItemOffsets reserves that
 * pixel and onDraw paints into it, both deciding through hasDividerBelow so space and line always
 * match. The tags list must follow the adapter's order.
 */
package com.brirorex.app_new.view.groupdex.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A thin line between two items of the same letter group; the group headers part the groups.
 * The tags are the items' letters, in item order.
 */
public class DivideItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private final Paint paint = new Paint();
    private List<String> tags = new ArrayList<>();

    public DivideItemDecoration() {
        paint.setColor(Color.parseColor("#DDDDDD"));
    }

    public DivideItemDecoration setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    private boolean hasDividerBelow(int position) {
        // -1, for a view not bound to the adapter, and the last position get no line; e.g. tags A,
        // A, B give a line under position 0 only.
        return position >= 0 && position + 1 < tags.size() && tags.get(position).equals(tags.get(position + 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDividerBelow(parent.getChildAdapterPosition(view)) ? DIVIDER_HEIGHT : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDividerBelow(parent.getChildAdapterPosition(child))) {
                // Spans the parent's width inside its horizontal padding, in the gap just under
                // the child's bottom.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + DIVIDER_HEIGHT, paint);
            }
        }
    }
}
