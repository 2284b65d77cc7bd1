/*
 * List adapter for tradable products showing the symbol, a name in the current language and the
 * typical spread. It also looks up the first product filed under an index letter. The name field
 * is chosen by the language index from LanguageHelper.
 */
package com.brirorex.app_new.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.ProductInfoBean;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.LanguageHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ProductInfoAdapter extends BaseQuickAdapter<ProductInfoBean.DataBean.ListBean, BaseViewHolder> {
    private List<String> letters;
    private List<ProductInfoBean.DataBean.ListBean> products;


    public ProductInfoAdapter( @Nullable List<ProductInfoBean.DataBean.ListBean> data, List<String> letters) {
        super(R.layout.product_info_item, data);
        this.products =data;
        this.letters =letters;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductInfoBean.DataBean.ListBean item) {

        helper.setText(R.id.product_info_symbol, item.getSymbol());
        // Indexes 1, 2 and 4 pick the _zh, _zhtw and _th names; 0 and 3 both pick _en; any other
        // index sets no name.
        switch (LanguageHelper.getInstance(mContext).getLanguageIndex()) {
            case 1:
                helper.setText(R.id.product_info_productName, item.getProductName_zh());
                break;
            case 2:
                helper.setText(R.id.product_info_productName, item.getProductName_zhtw());
                break;
            case 3:
                helper.setText(R.id.product_info_productName, item.getProductName_en());
                break;
            case 4:
                helper.setText(R.id.product_info_productName, item.getProductName_th());
                break;
            case 0:
                helper.setText(R.id.product_info_productName, item.getProductName_en());
                break;
            default:
                break;

        }

        helper.setText(R.id.product_info_typicalSpread, item.getTypicalSpread());


    }

    /**
     * 根据字母position
     */
    public int getPositionForLetter(String letter) {
        int position = -1;
        // The letter must be in letters before any scan. The scan compares the upper-cased first
        // character of each tag, so letter has to be upper case to match. Example: tag "gold"
        // matches "G" but never "g".
        if (letters.contains(letter)){
            for (int i = 0; i < products.size(); i++) {
                AppLogger.debug("mlisttag",products.get(i).getTag());
                // An empty tag makes the array index throw ArrayIndexOutOfBoundsException.
                String sortStr =String.valueOf(products.get(i).getTag().toCharArray()[0]).toUpperCase();
                if (sortStr.equals(letter)) {

                    return i;
                }
            }

        }

        return position;
    }

}
