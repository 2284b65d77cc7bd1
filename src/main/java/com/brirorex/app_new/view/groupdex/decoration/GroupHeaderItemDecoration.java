/*
 * Reserves header space above each group's first item, paints headers into that space, then paints
 * a held header over the list. getItemOffsets and onDraw both use isGroupFirst, so headers land
 * exactly where space was left; onDrawOver runs after the items and paints the header for the
 * first visible child's group at the top. Height and left padding start at 0 and are set in dp
 * through the setters, so no header space appears until setGroupHeaderHeight is called.
 */
package com.brirorex.app_new.view.groupdex.decoration;

import android.content.Context;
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
 * Group headers for a list grouped by letter: a header with the group's letter above the first
 * item of each group, and the current group's header held at the top while the list scrolls.
 * The tags are the items' letters, in item order.
 */
public class GroupHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converts the setters' dp values to pixels.
     */
    private final float density;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> tags = new ArrayList<>();
    private int groupHeaderHeight;
    private int groupHeaderLeftPadding;

    public GroupHeaderItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#666666"));
        // Uses the font-scaled density, so the 14 follows the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public GroupHeaderItemDecoration setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /** In dp. */
    public GroupHeaderItemDecoration setGroupHeaderHeight(int groupHeaderHeight) {
        // e.g. 30 dp at density 3 gives 90 px; the cast truncates any fraction.
        this.groupHeaderHeight = (int) (groupHeaderHeight * density);
        return this;
    }

    /** In dp. */
    public GroupHeaderItemDecoration setGroupHeaderLeftPadding(int groupHeaderLeftPadding) {
        this.groupHeaderLeftPadding = (int) (groupHeaderLeftPadding * density);
        return this;
    }

    /** Whether the item at this position starts a group. */
    private boolean isGroupFirst(int position) {
        // Out-of-range positions, -1 included, never start a group; e.g. tags A, A, B give group
        // starts at 0 and 2.
        return position >= 0 && position < tags.size() && (position == 0 || !tags.get(position).equals(tags.get(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, isGroupFirst(parent.getChildAdapterPosition(view)) ? groupHeaderHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupFirst(position)) {
                // Drawn in the gap above the child that getItemOffsets reserved for group-first
                // items.
                drawHeader(canvas, parent, child.getTop() - groupHeaderHeight, tags.get(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // A first child with no adapter position or no tag gets no held header.
        if (position < 0 || position >= tags.size()) {
            return;
        }
        // The next group's header pushes the held one up as it arrives.
        int top = 0;
        // Only when the item below starts a new group and the first child's bottom has risen above
        // the header height; e.g. height 90 and bottom 40 give top -50.
        if (isGroupFirst(position + 1) && first.getBottom() < groupHeaderHeight) {
            top = first.getBottom() - groupHeaderHeight;
        }
        drawHeader(canvas, parent, top, tags.get(position));
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, int top, String tag) {
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + groupHeaderHeight, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // FontMetrics top is negative and bottom positive, so this centres the text box in the
        // header; e.g. height 90, top -30, bottom 8 give a baseline 56 px below the header's top.
        float baseline = top + (groupHeaderHeight - metrics.bottom - metrics.top) / 2;
        canvas.drawText(tag, parent.getPaddingLeft() + groupHeaderLeftPadding, baseline, textPaint);
    }
}
