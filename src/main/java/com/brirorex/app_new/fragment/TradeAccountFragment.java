/*
 * Loads per-account trade totals once and shows them in a list. handleArguments must run before
 * initListeners, because initListeners reads tradeLoginId to decide whether to narrow the request
 * to one account. The request carries type 1 and goes out with responseHandler as its receiver.
 * The handler parses the reply into MtTradeStat, replaces the adapter's rows and shows the no-data
 * layout when the list is empty.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.TradeStatAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.MtTradeStat;
import com.brirorex.app_new.common.ApiPaths;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;


/**
 * @des: 交易账户: the volume and profit summed per trading account (pay/mt5TradeStat, type 1).
 */
public class TradeAccountFragment extends BaseFragment {

    RecyclerView mTradeAccountRecycler;
    RelativeLayout mNoDataLayout;
    private TradeStatAdapter statAdapter;

    /** The one account asked for, or null for all. */
    private String tradeLoginId;

    /**
     * Runs on the thread that created the fragment and reads the reply text from msg.obj.
     */
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = (String) msg.obj;
            try {
                // Acts only on valid JSON whose message code equals the hash of mt5TradeStatPath,
                // and drops any other message.
                if (HttpHelper.isValidJson(value) && msg.what == ApiPaths.mt5TradeStatPath.hashCode()) {
                    MtTradeStat tradeStat = new Gson().fromJson(value, MtTradeStat.class);
                    // When the data or its list is null, the old rows and the no-data layout stay
                    // as they were.
                    if (tradeStat != null && tradeStat.getData() != null && tradeStat.getData().getList() != null) {
                        statAdapter.setNewData(tradeStat.getData().getList());
                        mNoDataLayout.setVisibility(tradeStat.getData().getList().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            } catch (JsonSyntaxException je) {
                AppLogger.error(je.toString());
                ToastUtils.show("数据解析异常");
            } finally {
                // Runs even after a parse error, so the loading indicator always closes once a
                // message arrives.
                hideLoading();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_account;
    }

    /**
     * The account id comes from TransActionFragment.accountAskedFor, so both screens read
     * "userdata" by the same rules.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        // The page asks for one account or all of them.
        tradeLoginId = TransActionFragment.accountAskedFor(arguments.getString("userdata"));
    }

    @Override
    protected void initViews(View view) {
        mTradeAccountRecycler = view.findViewById(R.id.trade_account_recycler);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        mTradeAccountRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        statAdapter = new TradeStatAdapter(R.layout.trade_stat_item, new ArrayList<MtTradeStat.DataBean.ListBean>());
        mTradeAccountRecycler.setAdapter(statAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        showLoading();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Type 1 is always sent, whether or not an account filter is added.
        paramsMap.put("type", 1);
        // Null means no searchTradeLoginId parameter, so every account is asked for.
        if (tradeLoginId != null) {
            paramsMap.put("searchTradeLoginId", tradeLoginId);
        }
        HttpHelper.getParams(ApiPaths.mt5TradeStatPath, paramsMap, responseHandler);
    }

    @Override
    protected void loadData() {
    }
}
