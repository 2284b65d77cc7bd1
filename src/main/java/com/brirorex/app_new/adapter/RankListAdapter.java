package com.brirorex.app_new.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.RankBean;
import com.brirorex.app_new.utils.AppBootstrap;

import e.a.a.c.a.c_2;
import e.a.a.c.a.f_2;

import java.util.List;

/**
 * Ranking rows whose content column depends on rankType and whose top three rows are highlighted.
 */
public class RankListAdapter extends c_2<RankBean.DataBean.ListBean, f_2> {

    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public RankListAdapter(@Nullable List<RankBean.DataBean.ListBean> data) {
        super(R.layout.rank_list_item, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, RankBean.DataBean.ListBean item) {
        // Values 1, 2 and 3 pick user count, commission or display text; other values leave the
        // content unchanged.
        switch (rankType) {
            case 1:
                helper.a(R.id.rank_content, item.getUserCount()+"");
                break;

            case 2:
                helper.a(R.id.rank_content, AppBootstrap.formatNumber(item.getCommission()));
                break;

            case 3:
                helper.a(R.id.rank_content, item.getDisplay());
                break;

            default:

                break;
        }
        helper.a(R.id.rank_oldname, item.getUserName()+"");

        // Rank is the list position plus one, so the first item shows 1.
        helper.a(R.id.rank_num, String.valueOf(getBeanPosition(item)+1));


        // Positions 0 to 2 get the highlight; lower rows are not reset, so a recycled view can
        // keep its colors.
        if (getBeanPosition(item)!=-1 && getBeanPosition(item)<3){

            helper.c().setBackgroundColor(Color.parseColor("#E6F5F9"));
            ((TextView) helper.getView(R.id.rank_content)).setTextColor(Color.parseColor("#F5850C"));
            ((TextView) helper.getView(R.id.rank_oldname)).setTextColor(Color.parseColor("#F5850C"));
            ((TextView) helper.getView(R.id.rank_num)).setTextColor(Color.parseColor("#F5850C"));
        }

    }

    /**
     * Returns -1 when the item is null or the list is empty.
     */
    private int getBeanPosition(RankBean.DataBean.ListBean item) {
        int mPosion = -1;
        if (item == null || A == null || A.isEmpty()) {
            return mPosion;
        }
        return A.indexOf(item);
    }
}
