/*
 * Leaderboard adapter whose rows show a rank number, a user name and one value picked by rankType,
 * with the top three rows highlighted. Rank numbers come from each item's index in the adapter's
 * data.
 */
package com.brirorex.app_new.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.RankBean;
import com.brirorex.app_new.utils.AppBootstrap;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Defaults to 0, which matches no case, so the content text is not set until a type of 1, 2 or
     * 3 is given. setRankType does not redraw, so rows already shown need notifyDataSetChanged.
     */
    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public RankListAdapter(@Nullable List<RankBean.DataBean.ListBean> data) {
        super(R.layout.rank_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RankBean.DataBean.ListBean item) {
        // 1 shows the user count, 2 the formatted commission, 3 the display text.
        switch (rankType) {
            case 1:
                helper.setText(R.id.rank_content, item.getUserCount()+"");
                break;

            case 2:
                helper.setText(R.id.rank_content, AppBootstrap.formatNumber(item.getCommission()));
                break;

            case 3:
                helper.setText(R.id.rank_content, item.getDisplay());
                break;

            default:

                break;
        }
        helper.setText(R.id.rank_oldname, item.getUserName()+"");

        // Index 0 shows rank 1; an item not found in the data gives -1 and shows rank 0.
        helper.setText(R.id.rank_num, String.valueOf(getBeanPosition(item)+1));


        // Positions 0 to 2 get the highlight; lower rows are reset, as a recycled view may carry it.
        if (getBeanPosition(item)!=-1 && getBeanPosition(item)<3){

            helper.getConvertView().setBackgroundColor(Color.parseColor("#E6F5F9"));
            ((TextView) helper.getView(R.id.rank_content)).setTextColor(Color.parseColor("#F5850C"));
            ((TextView) helper.getView(R.id.rank_oldname)).setTextColor(Color.parseColor("#F5850C"));
            ((TextView) helper.getView(R.id.rank_num)).setTextColor(Color.parseColor("#F5850C"));
        } else {
            helper.getConvertView().setBackgroundColor(Color.TRANSPARENT);
            helper.setTextColor(R.id.rank_content, Color.parseColor("#222222"));
            helper.setTextColor(R.id.rank_oldname, Color.parseColor("#222222"));
            helper.setTextColor(R.id.rank_num, Color.parseColor("#222222"));
        }

    }

    private int getBeanPosition(RankBean.DataBean.ListBean item) {
        if (item == null || mData == null || mData.isEmpty()) {
            return -1;
        }
        // indexOf compares with equals, so equal items share the first one's rank. It is also a
        // linear search, run up to three times per bind.
        return mData.indexOf(item);
    }
}
