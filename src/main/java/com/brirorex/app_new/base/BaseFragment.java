/*
 * Caches the host and its resources in onAttach, so subclasses can use activity and resources from
 * onCreateView on. The loading helpers all forward to the host BaseActivity's single dialog and do
 * nothing while the fragment has no host. Bindings made in onCreateView are released once in
 * onDestroyView.
 */
package com.brirorex.app_new.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A part of a screen: reads its arguments, inflates its layout with bound views, then runs
 * initViews, initData, initListeners and loadData.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity activity;
    protected Resources resources;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void handleArguments(Bundle arguments);

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void loadData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the attaching context is the host Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
        resources = context.getResources();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before inflating so subclasses can use them in initViews; a fragment
        // created without arguments passes null here.
        handleArguments(getArguments());
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds before initViews so bound fields are already set; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
        initListeners();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it keeps a later onDestroyView from unbinding twice, which a binding such as
            // CommissionFragment_ViewBinding rejects with IllegalStateException.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        // Null while detached, which the loading helpers check; a host that is not a BaseActivity
        // throws ClassCastException.
        return (BaseActivity) getActivity();
    }

    /** Shows the host's loading dialog. */
    public void showLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading();
        }
    }

    public void initLoadingState() {
        showLoading();
    }

    /** Hides the host's loading dialog. */
    public void hideLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    /**
     * dismissLoadingState, cancelLoadingDialog and onDataReceived all only hide the host's dialog.
     */
    public void dismissLoadingState() {
        hideLoading();
    }

    public void cancelLoadingDialog() {
        hideLoading();
    }

    public void onDataReceived() {
        hideLoading();
    }

    /** Shows the view in a dialog and returns it. */
    public AlertDialog showDialog(Context context, View view) {
        // Built with the given context, not the host, and returned so the caller can dismiss it
        // later.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
