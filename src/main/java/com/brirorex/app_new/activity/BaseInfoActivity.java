/*
 * Shows a detail screen chosen by the "process" extra. "InOutList" adds an InOutInfoFragment with
 * the inoutbean extra and uses a string resource as the title. "ProductMiss" adds a
 * ProductMissFragment with the bean extra and uses the product's symbol as the title. Any other
 * value adds no fragment.
 */
package com.brirorex.app_new.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.InOutFold;
import com.brirorex.app_new.bean.ProductInfoBean;
import com.brirorex.app_new.fragment.InOutInfoFragment;
import com.brirorex.app_new.fragment.ProductMissFragment;
import com.brirorex.app_new.utils.StringUtils;

/**
 * 交易信息
 */
public class BaseInfoActivity extends BaseActivity {
    
    private int itemId;
    private InOutFold.DataBean.ListBean inOutBean;
    private String process;
    private BaseFragment fragment;
    private ProductInfoBean.DataBean.ListBean productBean;

    @Override
    protected void handleIntent(Intent intent) {
        // The id extra defaults to 0 when absent.
        itemId = intent.getIntExtra("id", 0);
        inOutBean = (InOutFold.DataBean.ListBean) intent.getSerializableExtra("inoutbean");
        process = intent.getStringExtra("process");
        productBean = (ProductInfoBean.DataBean.ListBean)intent.getSerializableExtra("bean");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trad_acc;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    protected void initViews() {
        // An empty or unknown process leaves the title unchanged.
        if(StringUtils.isNotEmpty(process)){
            if (process.equals("InOutList")){
                titleBuilder.setTitleText(resources.getString(R.string.inoutInfo));
            } else if(process.equals("ProductMiss")) {
                // This branch needs the "bean" extra to be present, since its symbol becomes the
                // title.
                titleBuilder.setTitleText(productBean.getSymbol());

            }
        }

    }

    @Override
    protected void initData() {
        // Each fragment gets its bean under the same key it was read with, so it reads "inoutbean"
        // or "bean" from its arguments.
        if (process.equals("InOutList")) {
            fragment = new InOutInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("inoutbean", inOutBean);
            fragment.setArguments(bundle);
            addFragment(fragment);
        }else if(process.equals("ProductMiss")) {
            fragment = new ProductMissFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", productBean);
            fragment.setArguments(bundle);
            addFragment(fragment);
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void afterViews() {

    }
}
