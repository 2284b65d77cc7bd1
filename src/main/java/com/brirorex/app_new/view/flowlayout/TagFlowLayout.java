/*
 * Builds one checkable holder per adapter item and keeps a tap-driven selection in step with the
 * holders. setAdapter makes the layout the adapter's change listener and rebuilds at once; each
 * later notifyDataChanged calls onChanged, which drops all views and the selection and reseeds
 * both from the adapter's selected list. A tap runs doSelect, which applies the max_select rule
 * and reports a copy of the selection, then the tag-click listener gets the adapter's own view.
 * Holder index equals item position, which doSelect relies on to find the previously selected
 * holder.
 */
package com.brirorex.app_new.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.brirorex.app_new.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow of tags made by a TagAdapter. A tap selects or unselects a tag, up to max_select tags
 * (1: a tap moves the selection; 0: none; -1, the default: no limit); a selected tag shows its
 * checked state.
 */
public class TagFlowLayout extends FlowlayoutYh implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowlayoutYh parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final int maxSelect;
    private TagAdapter tagAdapter;
    /**
     * Rebuilt from the adapter's set on every onChanged; after that only taps change it, and taps
     * never write back to the adapter's set.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        // Setting the listener triggers nothing, so the views are built here.
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // Cleared so positions from the old views don't carry over; only items the adapter marks
        // selected are added back below.
        selectedPositions.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // Lets the adapter's view take the holder's pressed and checked states, so its state
            // drawables follow the holder.
            tagView.setDuplicateParentStateEnabled(true);
            final TagView holder = new TagView(getContext());
            holder.addView(tagView);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 5 dp in pixels, e.g. 10 px on a density-2 screen; the cast truncates.
            int margin = (int) (5 * getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin);
            addView(holder, lp);
            if (tagAdapter.getSelectedList().contains(i)) {
                holder.setChecked(true);
                selectedPositions.add(i);
            }
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection runs first, so the tag-click listener sees the updated checked
                    // state; it receives child 0, the adapter's view, not the holder.
                    doSelect(holder, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(holder.getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView holder, int position) {
        // 0 turns selection off entirely: no state change and no OnSelectListener call, though
        // onClick still calls the tag-click listener.
        if (maxSelect == 0) {
            return;
        }
        if (holder.isChecked()) {
            holder.setChecked(false);
            selectedPositions.remove(position);
        } else if (maxSelect == 1 && selectedPositions.size() == 1) {
            // Single-choice mode: the one selected position is also the holder's child index, e.g.
            // with 2 selected, tapping 5 unchecks holder 2 and checks holder 5.
            int previous = selectedPositions.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selectedPositions.clear();
            holder.setChecked(true);
            selectedPositions.add(position);
        } else if (maxSelect < 0 || selectedPositions.size() < maxSelect) {
            holder.setChecked(true);
            selectedPositions.add(position);
        } else {
            return;
        }
        if (onSelectListener != null) {
            // A copy, so the listener can't change the layout's own set.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    /** Holds one tag view and passes its checked state down to it. */
    static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is asked for, making room for the checked state merged below.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            // Refreshes only on a real change, so repeated calls with the same value cost nothing.
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
