/*
 * Requests the record pages and the trade-type list, and both replies come back through one
 * Handler. parseResponse tells them apart by matching msg.what against each path's hashCode.
 * initListeners sends the record request, building its parameters from the filter fields. Refresh,
 * load-more, the drawer filter and updateSearchKey each change those fields and call it again. A
 * page-1 reply replaces the list and re-enables load-more, and a later page is appended. Views are
 * looked up by id in initViews rather than bound.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.BaseInfoActivity;
import com.brirorex.app_new.adapter.InOutRecordAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.InOutFold;
import com.brirorex.app_new.bean.TradeType;
import com.brirorex.app_new.common.ApiPaths;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.RightSideslipLay;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * @des: 出入金记录: the deposits and withdrawals of the trading accounts, a page at a time, filtered
 * by type, date and platform in the side drawer; a tap opens the record's details.
 */
public class InOutFlodFragment extends BaseFragment {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mInOutRecycler;
    RelativeLayout mNoDataLayout;
    DrawerLayout mDrawTrans;
    RelativeLayout mNavView;
    TextView mTotalBalance;
    TextView mTotalCredit;
    private RightSideslipLay sideslipLayout;
    private InOutRecordAdapter inOutAdapter;

    private String searchKey;
    /** The one account asked for, or null for all. */
    private String tradeLoginId;
    /**
     * "ALL" sends no tradeType parameter.
     */
    private String tradeType = "ALL";
    /**
     * 0 sends no platform parameter.
     */
    private int platform = 0;
    /**
     * Counts from 1: a page-1 reply replaces the list, and higher pages append.
     */
    private int pageNumber = 1;
    /**
     * Sent as dateType unless it is -1 or a date range is set.
     */
    private int dateType = 12;
    /**
     * Empty means no range; a non-empty start or end sends both dates with dateType 9 instead.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * A Handler made without a looper uses the creating thread's looper, so replies are handled on
     * that thread and can touch views.
     */
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = (String) msg.obj;
            try {
                // A reply that is not JSON is dropped; the finally block still hides the dialog.
                if (HttpHelper.isValidJson(value)) {
                    parseResponse(msg.what, value);
                }
            } catch (JsonSyntaxException je) {
                AppLogger.error(je.toString());
                ToastUtils.show("数据解析异常");
            } catch (Exception e) {
                // Any other failure undoes the page step: load-more raised pageNumber to 3 and
                // failed, so it goes back to 2 and the next load-more asks for 3 again; on page 1
                // the refresh ends as failed.
                if (pageNumber != 1) {
                    --pageNumber;
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            } finally {
                // Runs for both requests whatever happened, closing the dialog each initListeners
                // call showed.
                hideLoading();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inout_flod;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Needs a non-null Bundle; a missing "searchkey" leaves searchKey null, and then no search
        // parameter is sent.
        searchKey = arguments.getString("searchkey");
        // The page asks for one account or all of them.
        tradeLoginId = TransActionFragment.accountAskedFor(arguments.getString("userdata"));
    }

    @Override
    protected void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mInOutRecycler = view.findViewById(R.id.inout_flod_recycler);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        mDrawTrans = view.findViewById(R.id.draw_trans);
        mNavView = view.findViewById(R.id.nav_view);
        mTotalBalance = view.findViewById(R.id.total_balance);
        mTotalCredit = view.findViewById(R.id.total_credit);
        view.findViewById(R.id.inout_filter_radio).setOnClickListener(this);
        // Locked closed so a swipe cannot open it; openDrawer from the filter button still works
        // under this lock mode.
        mDrawTrans.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        sideslipLayout = new RightSideslipLay(getBaseActivity(), 0);
        mNavView.addView(sideslipLayout);
        mInOutRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Starts empty; the first page reply fills it.
        inOutAdapter = new InOutRecordAdapter(getBaseActivity(), new ArrayList<InOutFold.DataBean.ListBean>());
        mInOutRecycler.setAdapter(inOutAdapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * Like ProductCodeFragment's, this sends the request for the current page and filters.
     */
    @Override
    protected void initListeners() {
        showLoading();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageCurrent", pageNumber);
        if (!"ALL".equals(tradeType)) {
            paramsMap.put("tradeType", tradeType);
        }
        if (platform != 0) {
            paramsMap.put("platform", platform);
        }
        if (StringUtils.isNotEmpty(searchKey)) {
            paramsMap.put("searchKey", searchKey);
        }
        if (tradeLoginId != null) {
            paramsMap.put("searchTradeLoginId", tradeLoginId);
        }
        // E.g. a start date with an empty end date still sends both dates, and dateType 9 replaces
        // the stored dateType.
        if (StringUtils.isNotEmpty(startDate) || StringUtils.isNotEmpty(endDate)) {
            paramsMap.put("startDate", startDate);
            paramsMap.put("endDate", endDate);
            paramsMap.put("dateType", 9);
        } else if (dateType != -1) {
            paramsMap.put("dateType", dateType);
        }
        // The reply reaches responseHandler, where parseResponse takes the record branch.
        HttpHelper.getParams(ApiPaths.transLogsPath, paramsMap, responseHandler);
    }

    @Override
    protected void loadData() {
        // The type list is requested only here, and onCreateView calls loadData after
        // initListeners, so the first record request goes out before it.
        HttpHelper.getHandler(ApiPaths.tradeTypesPath, responseHandler);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 so its reply replaces the list.
            pageNumber = 1;
            initListeners();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; the handler lowers it again if the request fails.
            pageNumber++;
            initListeners();
        });
        inOutAdapter.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("process", "InOutList");
            // position indexes the adapter's combined data across all loaded pages.
            map.put("inoutbean", inOutAdapter.getData().get(position));
            ActivityNavigator.start(getBaseActivity(), BaseInfoActivity.class, map);
        });
        // A drawer choice replaces every filter field at once and restarts at page 1; searchKey
        // and tradeLoginId are kept.
        sideslipLayout.setListener((market, dt, stime, etime, gear) -> {
            mDrawTrans.closeDrawer(Gravity.END);
            tradeType = market;
            dateType = dt;
            startDate = stime;
            endDate = etime;
            platform = gear;
            pageNumber = 1;
            initListeners();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.inout_filter_radio) {
            mDrawTrans.openDrawer(Gravity.END);
        }
    }

    /** Searches again with another key, from the first page. */
    public void updateSearchKey(String key) {
        // The type, date and platform filters are kept; only the key changes.
        searchKey = key;
        pageNumber = 1;
        initListeners();
    }

    private void parseResponse(int what, String value) throws JsonSyntaxException {
        // The type list goes to the drawer with the current tradeType and dateType so it can mark
        // them; any what that matches neither path is ignored.
        if (what == ApiPaths.tradeTypesPath.hashCode()) {
            TradeType types = new Gson().fromJson(value, TradeType.class);
            if (types != null && types.getData() != null && types.getData().getList() != null) {
                sideslipLayout.setData(types.getData().getList(), tradeType, dateType);
            }
            return;
        }
        if (what != ApiPaths.transLogsPath.hashCode()) {
            return;
        }
        InOutFold inOutFold = new Gson().fromJson(value, InOutFold.class);
        // A reply without data or a list leaves the list and the totals untouched.
        if (inOutFold == null || inOutFold.getData() == null || inOutFold.getData().getList() == null) {
            return;
        }
        List<InOutFold.DataBean.ListBean> list = inOutFold.getData().getList();
        // The totals of all the filtered records come with each page.
        mTotalBalance.setText(AppBootstrap.formatNumber(inOutFold.getData().getBalanceSumAmount()));
        mTotalCredit.setText(AppBootstrap.formatNumber(inOutFold.getData().getCreditSumAmount()));
        if (pageNumber == 1) {
            inOutAdapter.setNewData(list);
            mNoDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            mRefreshLayout.finishRefresh();
            // Lets load-more work again after an earlier result had reached its last page.
            mRefreshLayout.setNoMoreData(false);
        } else {
            inOutAdapter.addData(list);
        }
        // The last page closes load-more.
        if (pageNumber >= inOutFold.getData().getTotalPage()) {
            // E.g. with totalPage 3, pages 1 and 2 end normally and page 3 ends with no more data;
            // an empty result with totalPage 0 closes load-more on page 1.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
