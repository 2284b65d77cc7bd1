/*
 * Shows two tabs, trading accounts and product codes, each backed by a fragment in
 * transState_frame that receives the "userdata" extra. initData shows the accounts fragment and
 * adds the tabs. The tab listener set up in afterViews swaps fragments through switchFragment,
 * which keeps each fragment alive and only hides or shows it.
 */
package com.brirorex.app_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.fragment.ProductCodeFragment;
import com.brirorex.app_new.fragment.TradeAccountFragment;

public class TradeStateActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.transState_tablayout)
    TabLayout mTransStateTablayout;
    @BindView(R.id.transState_frame)
    FrameLayout mTransStateFrame;
    /**
     * The fragment now shown; switchFragment hides it before it records the next one.
     */
    private BaseFragment currentFragment;
    private String userData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_state;
    }

    @Override
    protected int getContainerId() {
        return R.id.transState_frame;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The listener maps tab 0 to TradeAccountFragment and tab 1 to ProductCodeFragment, so the
     * order of these tabs must match that mapping.
     */
    private void addTabs() {
        //添加选项卡
        mTransStateTablayout.addTab(mTransStateTablayout.newTab().setText(resources.getString(R.string.TotalTradingAccount)));
        mTransStateTablayout.addTab(mTransStateTablayout.newTab().setText(resources.getString(R.string.TotalProductCode)));
        //默认选中第一个
        mTransStateTablayout.getTabAt(0).select();
    }

    @Override
    protected void handleIntent(Intent extras) {
        if (extras.hasExtra("userdata")) {
            userData = extras.getStringExtra("userdata");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The toolbar back arrow closes the screen; other clicks go only to the base class.
        if (v.getId() == R.id.iv_toolbar_left) {
            finish();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = new Bundle();
        bundle.putString("userdata", userData);
        switchFragment(TradeAccountFragment.class.getName(), bundle);
        addTabs();


    }

    @Override
    protected void afterViews() {
        mTransStateTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselecting a tab does nothing, because onTabReselected is empty.
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("userdata", userData);
                        switchFragment(TradeAccountFragment.class.getName(), bundle);

                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userdata", userData);
                        switchFragment(ProductCodeFragment.class.getName(), bundle2);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mIvToolbarLeft.setOnClickListener(this);

    }

    /**
     * Finds the fragment by its class name used as a tag. On the first call it is created, given
     * the bundle and added; later calls only show it, so bundles passed later are ignored.
     * commitAllowingStateLoss lets the switch go through even after state has been saved.
     */
    private void switchFragment(String name, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = (BaseFragment) Fragment.instantiate(this, name);
            fragment.setArguments(bundle);
            ft.add(R.id.transState_frame, fragment, name);
        } else {
            ft.show(fragment);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        currentFragment = fragment;
        ft.commitAllowingStateLoss();
    }

    /**
     * 更改tabLayout按钮背景
     */
    private void setTabBackground(TabLayout.Tab tab, boolean selected) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setBackgroundResource(selected ? R.drawable.complete_btn_selector : R.drawable.comple_btn_cancle);
        }
    }


}
