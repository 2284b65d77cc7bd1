/*
 * Hosts one of several record screens in the history_frame container, chosen by the "from" intent
 * extra. handleIntent reads that extra and an optional "userdata" JSON string whose fn and id
 * fields set two view flags. initViews then sets the title and toolbar actions, and initData adds
 * the matching fragment, passing userdata on as an argument. Both later steps read fields that
 * handleIntent sets, so it has to run before them.
 */
package com.brirorex.app_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.fragment.CommissionFragment;
import com.brirorex.app_new.fragment.InOutFlodFragment;
import com.brirorex.app_new.fragment.ProductInfoFragment;
import com.brirorex.app_new.fragment.TradAccFragment;
import com.brirorex.app_new.fragment.TransActionFragment;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

public class TraRecordActivity extends BaseActivity {
    @BindView(R.id.history_frame)
    FrameLayout mHistoryFrame;
    /**
     * Selects the screen; a value other than the six handled ones leaves the title unset and adds
     * no fragment.
     */
    private String fromPage;
    /**
     * Raw JSON passed unchanged to the fragments and to TradeStateActivity; it stays null when the
     * extra is absent.
     */
    private String userData;
    private BaseQuickAdapter adapter;
    private LinkedList<String> historyStack = new LinkedList<>();
    private int pageNumber = 1;
    /**
     * Defaults to true and is changed only by the fn/id rules in handleIntent.
     */
    private boolean isBusinessView = true;
    private String userId;

    /**
     * When true, the search icon is not added for TransactionHistory or InOutList.
     */
    private boolean hideSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tra_record;
    }

    @Override
    protected int getContainerId() {
        return R.id.history_frame;
    }

    @Override
    protected void handleIntent(Intent extras) {
        fromPage = extras.getStringExtra("from");
        if (extras.hasExtra("userdata")) {
            userData = extras.getStringExtra("userdata");
        }
        // Rules: fn business with id -1 keeps the business view, fn user with any other id clears
        // it, and fn me, or golden with an id other than -1, hides search. For example,
        // {"fn":"golden","id":"-1"} changes neither flag.
        if (StringUtils.isNotEmpty(userData)) {
            try {
                // A missing fn or id makes getString throw, and the empty catch then leaves both
                // flags at their defaults.
                JSONObject jsonObj = new JSONObject(userData);
                String function = jsonObj.getString("fn");
                userId = jsonObj.getString("id");
                if (StringUtils.isAllNotEmpty(new String[]{function, userId})) {
                    if (function.equals("business") && userId.equals("-1")) {
                        isBusinessView = true;
                    } else if (function.equals("user") && !userId.equals("-1")) {
                        isBusinessView = false;
                    } else if (function.equals("me") || (function.equals("golden") && !userId.equals("-1"))) {
                        hideSearch = true;
                    }

                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    protected void initViews() {
        // Only TransactionHistory and InOutList offer search, which opens ActivitySearch with the
        // same "from" value so that screen knows which list it searches.
        if (StringUtils.isNotEmpty(fromPage)) {
            if (fromPage.equals("TransactionHistory")) {
                titleBuilder.setTitleText(resources.getString(R.string.translist));

                if (!hideSearch) {
                    titleBuilder.setIvtoolbarrightOnClickListener(R.mipmap.search, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("from", "TransactionHistory");
                            ActivityNavigator.start(TraRecordActivity.this, ActivitySearch.class, map);
                        }
                    });
                }


                // The chart icon opens TradeStateActivity with the current userdata; it is added
                // even when hideSearch is set.
                titleBuilder.setSearch(R.mipmap.charts, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userdata", userData);
                        AppLogger.debug("TradeAccountFragment55", userData);
                        ActivityNavigator.start(TraRecordActivity.this, TradeStateActivity.class, map);
                    }
                });
            } else if (fromPage.equals("InOutList")) {
                titleBuilder.setTitleText(resources.getString(R.string.inandoutrecord));
                if (!hideSearch) {
                    titleBuilder.setIvtoolbarrightOnClickListener(R.mipmap.search, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("from", "InOutList");
                            ActivityNavigator.start(TraRecordActivity.this, ActivitySearch.class, map);
                        }
                    });
                }
            } else if (fromPage.equals("ProductInfo")) {
                titleBuilder.setTitleText(resources.getString(R.string.product_info));
            } else if (fromPage.equals("ranking")) {
                titleBuilder.setTitleText(resources.getString(R.string.rank_title));
            } else if (fromPage.equals("tradeAccounts")) {
                titleBuilder.setTitleText(resources.getString(R.string.country));
            } else if (fromPage.equals("PositionRecords")) {
                titleBuilder.setTitleText(resources.getString(R.string.positionRecords));
            }
        }
    }

    @Override
    protected void initData() {
        // Each known page gets its own fragment with userdata as an argument. TransActionFragment
        // serves both TransactionHistory and PositionRecords, and its "from" argument tells them
        // apart.
        if (StringUtils.isNotEmpty(fromPage)) {
            if (fromPage.equals("TransactionHistory")) {
                TransActionFragment fragment = new TransActionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "TransactionHistory");
                bundle.putString("userdata", userData);
                fragment.setArguments(bundle);
                addFragment(fragment);
            } else if (fromPage.equals("InOutList")) {
                InOutFlodFragment inOutFlodFragment = new InOutFlodFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userdata", userData);
                inOutFlodFragment.setArguments(bundle);
                addFragment(inOutFlodFragment);
            } else if (fromPage.equals("ProductInfo")) {
                ProductInfoFragment fragment = new ProductInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userdata", userData);
                fragment.setArguments(bundle);
                addFragment(fragment);
            } else if (fromPage.equals("ranking")) {
                CommissionFragment fragment = new CommissionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userdata", userData);
                fragment.setArguments(bundle);
                addFragment(fragment);
            } else if (fromPage.equals("tradeAccounts")) {
                Bundle bundle = new Bundle();
                bundle.putString("userdata", userData);
                TradAccFragment fragment = new TradAccFragment();
                fragment.setArguments(bundle);
                addFragment(fragment);
            } else if (fromPage.equals("PositionRecords")) {
                TransActionFragment fragment = new TransActionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "PositionRecords");
                bundle.putString("userdata", userData);
                fragment.setArguments(bundle);
                addFragment(fragment);
            }
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void afterViews() {

    }
}
