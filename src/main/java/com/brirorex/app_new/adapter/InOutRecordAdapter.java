/*
 * List adapter for account fund records. Each row shows the signed amount, coloured by its sign,
 * with the trading login, user name, update time, type label and status label.
 */
package com.brirorex.app_new.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.InOutFold;
import com.brirorex.app_new.utils.AppBootstrap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InOutRecordAdapter extends BaseQuickAdapter<InOutFold.DataBean.ListBean, BaseViewHolder> {

    private Context context;
    public InOutRecordAdapter(Context context, @Nullable List<InOutFold.DataBean.ListBean> data) {
        super(R.layout.inoutrecord_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InOutFold.DataBean.ListBean item) {

        // Negative amounts are red; zero and positive amounts are green1. Both branches format the
        // amount with AppBootstrap.formatNumber.
        if (item.getAmount() < 0.0){

            helper.setText(R.id.inout_intSum_tv, AppBootstrap.formatNumber(item.getAmount()))
                    .setTextColor(R.id.inout_intSum_tv, context.getResources().getColor(R.color.red));
        }else {
            helper.setText(R.id.inout_intSum_tv, AppBootstrap.formatNumber(item.getAmount()))
                    .setTextColor(R.id.inout_intSum_tv, context.getResources().getColor(R.color.green1));
        }
        // Appending "" passes the login id as text whatever its type; a bare int would select the
        // setText overload that takes a string resource id.
        helper.setText(R.id.inout_account, item.getTradeLoginId()+"");
        helper.setText(R.id.inout_Name, item.getUserName());
        helper.setText(R.id.inout_intTime_tv, item.getUpdateTime());
        helper.setText(R.id.inOut_type_tv, item.getFrontTradeTypeDisplay());
        helper.setText(R.id.inout_intResult_tv, item.getStatusDisplay());
    }
}
