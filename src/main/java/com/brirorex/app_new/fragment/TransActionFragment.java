/*
 * Pages through trade records from one of two endpoints and shows a running list with profit and
 * swap totals. Before each request, the refresh, load-more, platform buttons, side filter and
 * updateSearchKey set pageNumber and the filter fields, then call initListeners, which builds the
 * query from those fields. The response handler passes valid JSON to parseTrades. Page 1 replaces
 * the rows and later pages append them, and the total page count decides when load-more stops. If
 * an error other than a JSON syntax error occurs, the page step is rolled back.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.TradeListAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.TradeInfoBean;
import com.brirorex.app_new.common.ApiPaths;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.RightSideslipLay;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @des: 交易记录 / 持仓记录: the closed trades (TransactionHistory) or the open positions
 * (PositionRecords) of the trading accounts, a page at a time; a tap on a row unfolds its details.
 */
public class TransActionFragment extends BaseFragment {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mTradeRecycler;
    RelativeLayout mNoDataLayout;
    DrawerLayout mDrawTrans;
    RelativeLayout mNavView;
    RadioGroup mPlatformGroup;
    TextView mTotalProfit;
    TextView mTotalSwap;
    private RightSideslipLay sideslipLayout;
    private TradeListAdapter tradeAdapter;

    private String from;
    private String searchKey;
    /** The one account asked for, or null for all. */
    private String tradeLoginId;
    private int platform;
    /**
     * Page to ask for next, counted from 1. A refresh or a filter change resets it to 1, and
     * load-more raises it before the request.
     */
    private int pageNumber = 1;
    /**
     * Date filter code sent when neither date is set. A value of -1 sends no dateType at all.
     */
    private int dateType = 12;
    /**
     * Custom range from the side filter. If either date is non-empty, both dates are sent with
     * dateType 9 and dateType itself is ignored.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Handles every reply. Error handling reads pageNumber as it is when the reply arrives.
     */
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = (String) msg.obj;
            try {
                // Invalid JSON skips parsing, so the list and the refresh state stay as they were
                // and only the loading indicator closes.
                if (HttpHelper.isValidJson(value)) {
                    parseTrades(msg.what, value);
                }
            } catch (JsonSyntaxException je) {
                AppLogger.error(je.toString());
                ToastUtils.show("数据解析异常");
            } catch (Exception e) {
                if (pageNumber != 1) {
                    --pageNumber;
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            } finally {
                // Closes the loading indicator on every path, including failures.
                hideLoading();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trans_action;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        from = arguments.getString("from");
        searchKey = arguments.getString("searchkey");
        // The page asks for one account or all of them.
        tradeLoginId = accountAskedFor(arguments.getString("userdata"));
    }

    @Override
    protected void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mTradeRecycler = view.findViewById(R.id.inout_trade_recycler);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        mDrawTrans = view.findViewById(R.id.draw_trans);
        mNavView = view.findViewById(R.id.nav_view);
        mPlatformGroup = view.findViewById(R.id.trade_platform_group);
        mTotalProfit = view.findViewById(R.id.total_profit);
        mTotalSwap = view.findViewById(R.id.total_swap);
        view.findViewById(R.id.inout_filter_radio).setOnClickListener(this);
        mDrawTrans.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        // The right-hand drawer holds the filter view, whose choices arrive through the listener
        // set in loadData.
        sideslipLayout = new RightSideslipLay(getBaseActivity(), 1);
        mNavView.addView(sideslipLayout);
        // The records are MT5 deals unless the saved platform is MT4, whose tickets bind otherwise.
        platform = SharedPrefsUtil.getInt("SP", "tradePlatform") == 4 ? 4 : 5;
        mPlatformGroup.check(platform == 4 ? R.id.mt_trade_platformMT4_btn : R.id.mt_trade_platformMT5_btn);
        mTradeRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter gets the source and the platform so its rows can be shown for the matching
        // kind of record.
        tradeAdapter = new TradeListAdapter(R.layout.trade_list_item, new ArrayList<TradeInfoBean.DataBean.ListBean>(), from, platform);
        mTradeRecycler.setAdapter(tradeAdapter);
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
        // Parameters come from the current fields, so callers set the page and filters before
        // calling this.
        paramsMap.put("pageCurrent", pageNumber);
        paramsMap.put("platform", platform);
        if (StringUtils.isNotEmpty(searchKey)) {
            paramsMap.put("searchKey", searchKey);
        }
        if (tradeLoginId != null) {
            paramsMap.put("searchTradeLoginId", tradeLoginId);
        }
        // Example: startDate "2" with endDate "" sends both dates and dateType 9.
        if (StringUtils.isNotEmpty(startDate) || StringUtils.isNotEmpty(endDate)) {
            paramsMap.put("startDate", startDate);
            paramsMap.put("endDate", endDate);
            paramsMap.put("dateType", 9);
        } else if (dateType != -1) {
            paramsMap.put("dateType", dateType);
        }
        HttpHelper.getParams(requestPath(), paramsMap, responseHandler);
    }

    /**
     * A "PositionRecords" source reads open positions; any other value, including null, reads the
     * trade logs.
     */
    private String requestPath() {
        return "PositionRecords".equals(from) ? ApiPaths.positionRecordsPath : ApiPaths.mt5TradeLogsPath;
    }

    @Override
    protected void loadData() {
        // A pull-to-refresh starts over at page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            initListeners();
        });
        // The page rises before the request; a failed reply lowers it again in responseHandler.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNumber++;
            initListeners();
        });
        mPlatformGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than MT4 selects 5. The adapter switches mode before page 1 is
                // reloaded, so the new rows render for the new platform.
                platform = checkedId == R.id.mt_trade_platformMT4_btn ? 4 : 5;
                tradeAdapter.setMt5Mode(platform == 5);
                pageNumber = 1;
                initListeners();
            }
        });
        // Only the date type and the two dates are used from the filter; market and gear are
        // ignored.
        sideslipLayout.setListener((market, dt, stime, etime, gear) -> {
            mDrawTrans.closeDrawer(Gravity.END);
            dateType = dt;
            startDate = stime;
            endDate = etime;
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
        searchKey = key;
        pageNumber = 1;
        initListeners();
    }

    private void parseTrades(int what, String value) throws JsonSyntaxException {
        // A reply whose code is not the hash of the current request path is ignored without
        // touching the list or the refresh state.
        if (what != requestPath().hashCode()) {
            return;
        }
        TradeInfoBean tradeInfo = new Gson().fromJson(value, TradeInfoBean.class);
        if (tradeInfo == null || tradeInfo.getData() == null || tradeInfo.getData().getList() == null) {
            return;
        }
        List<TradeInfoBean.DataBean.ListBean> list = tradeInfo.getData().getList();
        // The totals of all the filtered records come with each page.
        mTotalProfit.setText(AppBootstrap.formatAmount(tradeInfo.getData().getProfit()));
        mTotalSwap.setText(AppBootstrap.formatAmount(tradeInfo.getData().getStorage()));
        // Page 1 replaces the rows, updates the empty view and clears any earlier no-more-data
        // state, so load-more works again after a refresh.
        if (pageNumber == 1) {
            tradeAdapter.setNewData(list);
            mNoDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Later pages only append, and the empty view keeps its page-1 state.
            tradeAdapter.addData(list);
        }
        // The last page closes load-more.
        if (pageNumber >= tradeInfo.getData().getTotalPage()) {
            // Example: with totalPage 3, page 3 ends load-more. A totalPage of 0 also ends it on
            // page 1.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The trading account that the page's userdata asks for, decided by its "fn" and "id" as
     * ProductCodeFragment does, or null for all accounts (also when a key is missing).
     */
    static String accountAskedFor(String userData) {
        // Null or empty userdata means all accounts.
        if (StringUtils.isEmpty(userData)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(userData);
            // getString throws when "fn" or "id" is missing or null, and the catch below turns
            // that into null.
            String function = jsonObject.getString("fn");
            String tradeLoginId = jsonObject.getString("id");
            // && binds tighter than ||. "user" and "golden" need an id other than "-1", while "me"
            // takes any non-empty id. Example: fn "user" with id "-1" gives null, but fn "me" with
            // id "-1" gives "-1".
            if (StringUtils.isAllNotEmpty(function, tradeLoginId)
                    && (function.equals("user") && !tradeLoginId.equals("-1")
                    || function.equals("me") || function.equals("golden") && !tradeLoginId.equals("-1"))) {
                return tradeLoginId;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
