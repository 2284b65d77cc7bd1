/*
 * Shows the details of one product passed in through the fragment arguments. handleArguments
 * stores the bean found under key "bean". initViews then writes the product name in the current
 * language, plus its trading figures, into the bound text views. initViews therefore depends on
 * handleArguments having supplied a non-null bean. The remaining lifecycle hooks do nothing.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.ProductInfoBean;
import com.brirorex.app_new.utils.LanguageHelper;

/**
 * 产品详情
 */

public class ProductMissFragment extends BaseFragment {


    @BindView(R.id.product_miss_name)
    TextView mProductMissName;
    @BindView(R.id.product_miss_code)
    TextView mProductMissCode;
    @BindView(R.id.product_miss_spread)
    TextView mProductMissSpread;
    @BindView(R.id.cardinal_difference)
    TextView mCardinalDifference;
    @BindView(R.id.overnight_interest_mul)
    TextView mOvernightInterestMul;
    @BindView(R.id.overnight_interest)
    TextView mOvernightInterest;
    @BindView(R.id.earnest_money)
    TextView mEarnestMoney;
    @BindView(R.id.trade_time)
    TextView mTradeTime;
    @BindView(R.id.every_day_modify)
    TextView mEveryDayModify;
    @BindView(R.id.Contract_Size)
    TextView mContractSize;
    @BindView(R.id.Minimum_Price_Movementlot)
    TextView mMinimumPriceMovementlot;
    /**
     * The product shown here. It is the same ListBean type that ProductInfoFragment puts under
     * "bean" when an item is tapped.
     */
    private ProductInfoBean.DataBean.ListBean bean;

    @Override
    protected void handleArguments(Bundle arguments) {
        // getSerializable returns null if "bean" is absent, and initViews then fails on its first
        // use of the bean.
        bean = (ProductInfoBean.DataBean.ListBean) arguments.getSerializable("bean");
    }

    @Override
    protected void initViews(View view) {
        int language = LanguageHelper.getInstance(this.getBaseActivity()).getLanguageType();
        // Language codes 0 and 3 both show the _en name, 1 shows the _zh name, 2 the _zhtw name
        // and 4 the _th name. Any other code leaves the name view as the layout set it.
        switch (language) {
            case 0:
                mProductMissName.setText(bean.getProductName_en());
                break;
            case 1:
                mProductMissName.setText(bean.getProductName_zh());
                break;
            case 2:
                mProductMissName.setText(bean.getProductName_zhtw());
                break;
            case 3:
                mProductMissName.setText(bean.getProductName_en());
                break;
            case 4:
                mProductMissName.setText(bean.getProductName_th());
                break;
        }
        // Every figure below falls back to "-" when its string is null or empty, so no view is
        // left blank.
        mProductMissCode.setText(TextUtils.isEmpty(bean.getSymbol()) ? "-" : bean.getSymbol());
        mProductMissSpread.setText(TextUtils.isEmpty(bean.getTypicalSpread()) ? "-" : bean.getTypicalSpread());
        mCardinalDifference.setText(TextUtils.isEmpty(bean.getTickValue()) ? "-" : bean.getTickValue());
        // The long swap rate fills mOvernightInterestMul, and the short swap rate fills
        // mOvernightInterest.
        mOvernightInterestMul.setText(TextUtils.isEmpty(bean.getSwapRateLong()) ? "-" : bean.getSwapRateLong());
        mOvernightInterest.setText(TextUtils.isEmpty(bean.getSwapRateShort()) ? "-" : bean.getSwapRateShort());
        mEarnestMoney.setText(TextUtils.isEmpty(bean.getMarginRequirement()) ? "-":bean.getMarginRequirement());
        // Trading hours and trading breaks are shown exactly as delivered, with no conversion.
        mTradeTime.setText(TextUtils.isEmpty(bean.getTradingHoursGMT()) ? "-" : bean.getTradingHoursGMT());
        mEveryDayModify.setText(TextUtils.isEmpty(bean.getTradingBreaksGMT()) ? "-" : bean.getTradingBreaksGMT());
        mContractSize.setText(TextUtils.isEmpty(bean.getContractSize()) ? "-" : bean.getContractSize());
        mMinimumPriceMovementlot.setText(TextUtils.isEmpty(bean.getTickValue()) ? "-" : bean.getTickValue());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_miss;
    }
}
