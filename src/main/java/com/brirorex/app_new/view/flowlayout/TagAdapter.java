package com.brirorex.app_new.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the tag views of a TagFlowLayout from a list, and holds the positions shown as selected.
 */
public abstract class TagAdapter<T> {

    /**
     * The layout registers itself through this so that adapter changes rebuild all of its tag
     * views.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;
    /**
     * These positions are read only when the layout rebuilds. Taps do not change this set, so a
     * rebuild resets the selection to it.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public abstract View getView(FlowlayoutYh parent, int position, T t);

    public int getCount() {
        // A null list counts as no tags.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /** Selects these positions and shows them again. */
    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        if (set != null) {
            checkedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getSelectedList() {
        return checkedPositions;
    }

    /** Empties the list and the layout showing it. */
    public void clear() {
        tagDatas.clear();
        checkedPositions.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // With no layout attached, only the data changes. setAdapter rebuilds from it later.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
