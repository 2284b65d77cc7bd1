/*
 * List adapter for bank cards that highlights one selected card and masks each card number down to
 * its last four characters. The selection is an index into the adapter's data. Each bind finds the
 * item's index with indexOf and compares it with that selection.
 */
package com.brirorex.app_new.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.BankCard;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCard.DataBean.ListBean, BaseViewHolder> {

    /**
     * -1 means no card is selected; it matches only an item that is not found in the list.
     */
    private int selectedPosition = -1;

    public BankCardAdapter(int layoutResId, @Nullable List<BankCard.DataBean.ListBean> data) {
        super(layoutResId, data);

    }

    private int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so both the old and the new selection change colour.
        notifyDataSetChanged();

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, BankCard.DataBean.ListBean item) {

        AppLogger.debug("longselect",getSelectedPosition()+"  "+
                getBeanPosition(item));
        // indexOf uses equals, so among equal items only the first index can match the selection.
        if (selectedPosition==getBeanPosition(item)){
            ((TextView) helper.getView(R.id.bankcard_name_text))
                    .setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            ((TextView) helper.getView(R.id.bankcard_name_text))
                    .setTextColor(mContext.getResources().getColor(R.color.bold_black));
        }
        helper.setText(R.id.bankcard_name_text, StringUtils.isNotEmpty(item.getBankName())?item.getBankName():"");
        // Example: "6222001234" shows "**** 1234"; a number of four or fewer characters, such as
        // "123", is shown whole after "**** ".
        helper.setText(R.id.bankcard_num_text,
                 (item.getBankNumber().length()-4)<=0?"**** "+item.getBankNumber():"**** "+item.getBankNumber().substring(item.getBankNumber().length()-4));
}

    private int getBeanPosition(BankCard.DataBean.ListBean item) {
        if (item == null || mData == null || mData.isEmpty()) {
            return -1;
        }
        return mData.indexOf(item);
    }
}
