/*
 * Shows a bottom-anchored dialog with a grid of options taken from a map keyed by position, and
 * reports the chosen entry. The constructor inflates the layout and binds the views; setData must
 * then be called to fill the grid and install the tap and button listeners. A tap only moves the
 * highlighted selection, OK passes the selected index and its map label to the listener, and
 * Cancel only notifies it. Neither button dismisses the dialog here.
 */
package com.brirorex.app_new.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirorex.app_new.R;

import java.util.Map;

/**
 * 杠杆弹窗
 */

public class LeverDialog extends Dialog {
    private Context mContext;
    /**
     * Last value confirmed with OK; it starts at -1 and setData seeds it with curPayNum.
     */
    private int mCurrentPayNum = -1;
    private MyGridAdapter mGridAdapter;
    /**
     * Pending selection, changed by taps and copied to mCurrentPayNum on OK.
     */
    private int mSelect = -1;

    @BindView(R.id.gridview_select_payNum)
    MyGridView mGridviewSelectPayNum;

    @BindView(R.id.edit_lever_sure)
    TextView mEditLeverSure;
    @BindView(R.id.edit_lever_cancle)
    TextView mEditLeverCancle;

    public LeverDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    //初始化方法
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_lever, null);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Binding after setContentView fills the @BindView fields that setData relies on.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //获取对话框window的属性参数
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框的宽高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //设置弹出对话框背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    //设置相关数据
    public void setData(Map<Integer, String> payMap, int curPayNum, DialogListener listener) {
        // Keys of payMap must run from 0 to size-1, because labels are looked up by grid position.
        // For example, with {0:"A",1:"B"} and curPayNum 1, item B is highlighted and OK without a
        // tap reports (1, "B"). With curPayNum -1, nothing is highlighted and OK reports -1 with
        // the map's value for -1, which is null if absent.
        mGridAdapter = new MyGridAdapter();
        mGridAdapter.setContext(mContext);
        mGridAdapter.setPayMap(payMap);
        mGridviewSelectPayNum.setAdapter(mGridAdapter);
        mGridAdapter.setSelection(curPayNum);
        mGridAdapter.notifyDataSetChanged();
        mCurrentPayNum = curPayNum;
        // OK without a tap keeps the current value.
        mSelect = curPayNum;
        mGridviewSelectPayNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at positions without a map entry index are ignored and leave the selection
                // unchanged.
                if (position < payMap.size()) {
                    mGridAdapter.setSelection(position);
                    mGridAdapter.notifyDataSetChanged();
                    mSelect = position;
                }
            }
        });
        mEditLeverCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        mEditLeverSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The selection is committed only when a listener exists.
                    mCurrentPayNum = mSelect;
                    listener.onOkClick(mCurrentPayNum, payMap.get(mCurrentPayNum));
                }
            }
        });
    }

    /**
     * Adapter over the dialog's map; selection is the position drawn with the highlighted
     * background, or -1 for none.
     */
    class MyGridAdapter extends BaseAdapter {
        private Context mContext;

        public Map<Integer, String> getPayMap() {
            return payMap;
        }

        public void setPayMap(Map<Integer, String> payMap) {
            this.payMap = payMap;
        }

        private Map<Integer, String> payMap;

        public int getSelection() {
            return selection;
        }

        public void setSelection(int selection) {
            this.selection = selection;
        }

        public int selection = -1;

        public Context getContext() {
            return mContext;
        }

        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Uses the map size, so setPayMap must be called before the adapter is attached to the
            // grid.
            return payMap.size();
        }

        @Override
        public Object getItem(int position) {
            return payMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder kept in their tag. The text and background are set
            // again each time because a recycled row may still show another position's state.
            OneViewHolder oneViewHolder = null;
            if (convertView == null) {
                oneViewHolder = new OneViewHolder();
                convertView = View.inflate(mContext, R.layout.pay_wallet_grid, null);
                oneViewHolder.pay_text = convertView.findViewById(R.id.grid_pay_text);
                convertView.setTag(oneViewHolder);
            } else {
                oneViewHolder = (OneViewHolder) convertView.getTag();
            }
            oneViewHolder.pay_text.setText(payMap.get(position));
            if (position == selection) {
                oneViewHolder.pay_text.setBackground(mContext.getResources().getDrawable(R.drawable.rechar_grid_itemback));
            } else {
                oneViewHolder.pay_text.setBackground(mContext.getResources().getDrawable(R.drawable.main_red_round_rect));
            }
            return convertView;
        }

        class OneViewHolder {
            TextView pay_text;
        }
    }

    public interface DialogListener {
        void onOkClick(int num, String label);
        void onCancelClick();
    }
}
