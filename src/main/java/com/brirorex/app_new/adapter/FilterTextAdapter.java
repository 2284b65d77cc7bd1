/*
 * Adapter for a list of filter options in which one index is highlighted and the last option
 * carries an icon. getView reuses recycled rows through a holder stored in the view tag and sets
 * the text. It then restyles the row on every call, so a recycled view never keeps the colours of
 * its previous position. setSelectedIndex moves the highlight and redraws all rows.
 */
package com.brirorex.app_new.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirorex.app_new.R;

import java.util.List;

public class FilterTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    /**
     * Starts at 0, so the first option is highlighted before any selection is made.
     */
    private int selectedIndex=0;

    public FilterTextAdapter( List<String> items,Context context) {
        this.items = items;
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is not asked for any.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FilterViewHolder holder = null;
        if (view == null) {
            holder = new FilterViewHolder();
            // Inflated without a parent; the holder is kept in the view tag so later calls skip
            // findViewById.
            view = View.inflate(context, R.layout.filter_item_text,null);
            holder.textView = view.findViewById(R.id.filter_item_show);
            view.setTag(holder);
        } else {
            holder = (FilterViewHolder) view.getTag();
        }
        holder.textView.setText(items.get(i));

        if (i==selectedIndex){
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.select_background));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.green_background));
            holder.textView.setTextColor(context.getResources().getColor(R.color.bold_black));
        }
        // Only the last row has an icon; a recycled view loses it at any other position.
        if (i==items.size()-1){
            Drawable drawable;
            // White variant when the last option is also the selected one, plain variant
            // otherwise.
            if (selectedIndex==(items.size()-1)){
                drawable=context.getResources().getDrawable(R.mipmap.filter_white);
            }else {
                drawable=context.getResources().getDrawable(R.mipmap.filter);
            }
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        } else {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        return view;
    }

    public static class FilterViewHolder {
        TextView textView;
    }
}
