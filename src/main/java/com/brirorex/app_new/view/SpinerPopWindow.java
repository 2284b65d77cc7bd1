/*
 * A PopupWindow whose content is a ListView backed by SpinerAdapter. For each row view the adapter
 * inflates R.layout.spiner_item once and keeps a SpinerHolder in its tag. It then calls the
 * window's setData with that holder and the position, so a subclass only fills views. The popup
 * takes focus and closes on touches outside it.
 */
package com.brirorex.app_new.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brirorex.app_new.R;

import java.util.List;

/**
 * A drop-down list of items; subclasses fill each row (R.layout.spiner_item) in setData.
 */
public abstract class SpinerPopWindow<T> extends PopupWindow {

    public SpinerPopWindow(Context context, List<T> items, int width) {
        // The caller sets the width; the height wraps the list.
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = new ListView(context);
        listView.setAdapter(new SpinerAdapter(this, items));
        setContentView(listView);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public abstract void setData(SpinerAdapter.SpinerHolder holder, int position);

    public static class SpinerAdapter extends BaseAdapter {
        private final SpinerPopWindow<?> window;
        /**
         * The caller's list itself, not a copy; getCount and getItem read it on each call.
         */
        private final List<?> items;

        SpinerAdapter(SpinerPopWindow<?> window, List<?> items) {
            this.window = window;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their holder in the tag, so inflation and holder creation happen
            // once per row view. setData runs on every bind and must set each view it uses, since
            // a recycled row still shows its previous item.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spiner_item, parent, false);
                convertView.setTag(new SpinerHolder(convertView));
            }
            window.setData((SpinerHolder) convertView.getTag(), position);
            return convertView;
        }

        /** A row; its views are looked up once by id. */
        public static class SpinerHolder {
            private final View row;
            private final SparseArray<View> views = new SparseArray<>();

            SpinerHolder(View row) {
                this.row = row;
            }

            /**
             * Caches each lookup by id. An id that is not in the row stores null, which counts as
             * a miss, so the lookup is repeated next time.
             */
            public View getView(int id) {
                View view = views.get(id);
                if (view == null) {
                    view = row.findViewById(id);
                    views.put(id, view);
                }
                return view;
            }
        }
    }
}
