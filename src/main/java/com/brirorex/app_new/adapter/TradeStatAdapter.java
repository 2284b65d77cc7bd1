package com.brirorex.app_new.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.MtTradeStat;
import com.brirorex.app_new.utils.AppBootstrap;

import java.util.List;

import e.a.a.c.a.c_2;
import e.a.a.c.a.f_2;

/**
 * Binds one statistics row showing login, profit and volume.
 */
public class TradeStatAdapter extends c_2<MtTradeStat.DataBean.ListBean, f_2> {

    public TradeStatAdapter(int layoutResId, @Nullable List<MtTradeStat.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, MtTradeStat.DataBean.ListBean item) {
        helper.a(R.id.login_tv, item.getLogin() + "");
        // Profit goes through formatAmount. Volume is shown unscaled, unlike the trade list, which
        // divides it by 100 or 10000.
        helper.a(R.id.profit_tv, AppBootstrap.formatAmount((double)item.getProfit()) + "")
                .a(R.id.volume_tv, AppBootstrap.formatNumberString(String.valueOf(item.getVolume())));
    }

}
