/*
 * Binds one statistics row per login, showing the login, the profit formatted by
 * AppBootstrap.formatAmount and the volume passed as a string to AppBootstrap.formatNumberString.
 */
package com.brirorex.app_new.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.MtTradeStat;
import com.brirorex.app_new.utils.AppBootstrap;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TradeStatAdapter extends BaseQuickAdapter<MtTradeStat.DataBean.ListBean, BaseViewHolder> {

    public TradeStatAdapter(int layoutResId, @Nullable List<MtTradeStat.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MtTradeStat.DataBean.ListBean item) {
        helper.setText(R.id.login_tv, item.getLogin() + "");
        // The volume is formatted as it is, with no division by 100 or 10000 as in the trade list.
        helper.setText(R.id.profit_tv, AppBootstrap.formatAmount(item.getProfit()) + "")
                .setText(R.id.volume_tv, AppBootstrap.formatNumberString(String.valueOf(item.getVolume())));
    }

}
