/*
 * List adapter showing each country's display name, with a letter lookup for jumping to the first
 * country filed under a given index letter.
 */
package com.brirorex.app_new.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.utils.AppLogger;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<Country.DataBean.ListBean, BaseViewHolder> {

    private List<String> letters;
    /**
     * Same list object passed to the superclass, read by getPositionForLetter.
     */
    private List<Country.DataBean.ListBean> data;

    public CountryAdapter(@Nullable List<Country.DataBean.ListBean> data, List<String> letters) {
        super(R.layout.item_layout, data);
        this.data = data;
        this.letters = letters;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Country.DataBean.ListBean item) {
        AppLogger.debug("----------------"+item.getDisplayName());
        helper.setText(R.id.title, item.getDisplayName());
    }

    /**
     * Returns -1 at once when letter is not in letters; otherwise the first index whose tag equals
     * letter exactly, case included, or -1 when none does.
     */
    public int getPositionForLetter(String letter) {

        int position = -1;
        if (letters.contains(letter)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getTag().equals(letter)) {
                    return i;
                }
            }

        }

        return position;
    }

}
