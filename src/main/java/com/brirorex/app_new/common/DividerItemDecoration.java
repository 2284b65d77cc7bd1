/*
 * Draws the theme's list divider between RecyclerView items, either horizontally or vertically.
 * The constructor loads the platform listDivider drawable and validates the orientation. onDraw
 * then hands off to drawVertical or drawHorizontal, which place the drawable after each attached
 * child.
 */
package com.brirorex.app_new.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * This array has a single entry, so index 0 of the TypedArray below is the listDivider
     * drawable.
     */
    private static final int[] attrs = new int[]{android.R.attr.listDivider};
    public static final int verticalOrientation = LinearLayoutManager.VERTICAL;
    public static final int horizontalOrientation = LinearLayoutManager.HORIZONTAL;
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once read; the drawable obtained from it stays usable
        // afterwards.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted. Any other value throws and
        // leaves the current orientation unchanged.
        if (orientation != horizontalOrientation && orientation != verticalOrientation) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == verticalOrientation) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * Each divider spans the parent's width inside its padding and starts just below the child's
     * bottom margin. For example, a child ending at 300 with a 10 margin and a 2px drawable gets
     * top 310 and bottom 312. The last child gets a divider as well.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Works like drawVertical, but the divider runs the parent's height inside its vertical
     * padding and sits right of each child's right margin.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == verticalOrientation) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }


    /**
     * RecyclerView calls this four-argument overload, and since it does not call super, the
     * three-argument version above is not reached through it. Every position except 0 gets a 20px
     * left inset, so of positions 0, 1 and 2, only 1 and 2 shift; a view with no adapter position
     * (-1) also shifts.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition != 0) {
            outRect.left = 20;
        }

    }
}
