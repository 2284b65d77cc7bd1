package com.brirorex.app_new.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brirorex.app_new.utils.ActivityStackManager;
import com.brirorex.app_new.view.TitleBuilder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: reads its intent, sets its layout with its title bar and bound views, then runs its
 * hooks in order: initViews, initData, initListeners, afterViews.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public Resources resources;
    public TitleBuilder titleBuilder;
    private Unbinder unbinder;
    private AlertDialog loadingDialog;

    protected abstract int getLayoutId();

    /** The view that addFragment puts fragments in; 0 when the screen has none. */
    protected abstract int getContainerId();

    protected abstract void handleIntent(Intent intent);

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void afterViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed on creation and removed in onDestroy by finishActivity, so the stack holds
        // exactly the live screens.
        ActivityStackManager.getInstance().pushActivity(this);
        resources = getResources();
        // Runs before setContentView, so bound views are still null here; only the intent may be
        // read.
        handleIntent(getIntent());
        setContentView(getLayoutId());
        // Must follow setContentView; binding earlier would find none of the layout's views.
        unbinder = ButterKnife.bind(this);
        titleBuilder = new TitleBuilder(this);
        initViews();
        initData();
        initListeners();
        // Subclasses rely on this order: views first, then data, then listeners, then afterViews.
        afterViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStackManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the screen is torn down.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStackManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    public void addFragment(BaseFragment fragment) {
        // commitAllowingStateLoss lets the add go through after state is saved, at the cost that
        // it may be lost when the screen is restored.
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commitAllowingStateLoss();
    }

    /** Shows the loading dialog while a request runs. */
    public void showLoading() {
        // Created once, on first use, and reused for every later request.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).create();
        }
        // Never shown on a screen that is already finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading dialog when the reply comes. */
    public void resetLoading() {
        hideLoading();
    }

    /** Hides the loading dialog. */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
