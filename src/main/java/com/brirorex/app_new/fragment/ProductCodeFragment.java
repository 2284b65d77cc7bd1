/*
 * Shows per-symbol trade statistics for one or all trading accounts, with the summed volume and
 * profit above the list. The filter lives in fields (platform, dateType, startDate, endDate and
 * the account flags) that are changed by the platform radios, the date radio group and the filter
 * panel in the side drawer. Every change ends in initListeners, which builds the parameters and
 * sends the "pay/mt5TradeStat" request. The reply arrives on responseHandler keyed by that path's
 * hashCode, and parseTradeStat rebuilds the totals, sorts the list by symbol and installs a new
 * adapter. handleArguments decodes a JSON "userdata" argument that decides whether requests are
 * limited to one account.
 */
package com.brirorex.app_new.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.MtTradeStatAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.MtTradeStat;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.listener2.VersionInfoListener;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.RightSideslipLay;
import com.brirorex.app_new.view.TradeSelectPopwindow;
import com.brirorex.app_new.view.groupdex.helper.SortHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * @des: 产品代码
 */
public class ProductCodeFragment extends BaseFragment {

    @BindView(R.id.no_data_tips_text)
    TextView mNoDataTipsText;
    @BindView(R.id.inout_trade_recycler)
    RecyclerView mInoutTradeRecycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.total_text_type)
    TextView mTotalTextType;
    @BindView(R.id.mt_trade_positions)
    TextView mMtTradePositions;
    @BindView(R.id.total_bonus)
    TextView mTotalBonus;
    @BindView(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.draw_trans)
    DrawerLayout mDrawTrans;
    @BindView(R.id.inout_fold_radioGroup)
    RadioGroup mInoutFoldRadioGroup;
    @BindView(R.id.nav_view)
    RelativeLayout mNavView;
    @BindView(R.id.inout_thirty_radio)
    RadioButton mInoutThirtyRadio;
    @BindView(R.id.inout_nine_radio)
    RadioButton mInoutNineRadio;
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.inout_all_radio)
    RadioButton mInoutAllRadio;
    @BindView(R.id.inout_filter_radio)
    Button mInoutFilterRadio;
    /**
     * These two radios mirror the platform field: loadData checks the one that matches the stored
     * platform, and a press on either changes the platform and sends a new request.
     */
    @BindView(R.id.mt_trade_platformMT5_btn)
    RadioButton radio_Mt5;
    @BindView(R.id.mt_trade_platformMT4_btn)
    RadioButton radio_Mt4;
    private TradeSelectPopwindow filterPopup;

    /**
     * Group tags that SortHelper.getTags derives from the symbols of the current list.
     */
    private List<String> sortTags;
    /**
     * Replaced by the list from each successful response; initData only provides an empty starting
     * list.
     */
    private List<MtTradeStat.DataBean.ListBean> tradeList;
    private MtTradeStatAdapter tradeAdapter;

    /**
     * 0 means no platform filter, so the parameter is left out; the radios set 4 or 5, and
     * initViews loads the stored value from SharedPrefsUtil.
     */
    private int platform = 0;
    /**
     * Reset to 1 by every filter change; the error path in responseHandler uses it to choose
     * between rolling back a load-more and failing a refresh.
     */
    private int pageNumber = 1;
    /**
     * Starts at 12, matching the radio that initViews checks; -1 leaves dateType out of the
     * request, and any custom start or end date sends 9 instead.
     */
    private int dateType = 12;
    private int spareCounter = 1;
    /**
     * initListeners appends "pay/mt5TradeLogs" on every call, so the list gains one entry per
     * request.
     */
    private LinkedList<String> requestPaths = new LinkedList<>();
    private RightSideslipLay sideslipLayout;
    /**
     * Empty means no custom date; a non-empty start or end date overrides dateType in the request.
     */
    private String endDate = "";
    private String startDate = "";
    private String tradeLoginId;
    /**
     * Stays true unless the userdata has fn "user" with an id other than "-1"; when false,
     * requests are limited to tradeLoginId.
     */
    private boolean showAllAccounts = true;
    private String userData;
    /**
     * Set for fn "me" or "golden" with an id other than "-1"; like showAllAccounts being false, it
     * adds searchTradeLoginId to the request.
     */
    private boolean isPersonal;
    private String pendingPath;

    /**
     * Builds the statistics request from the current filter fields. With the defaults (no dates,
     * dateType 12, platform 0, all accounts) the parameters are {type=2, dateType=12}; with
     * platform 5, a start date and the "user" flag they become {type=2, startDate,
     * searchTradeLoginId, dateType=9, platform=5}.
     */
    @Override
    protected void initListeners() {
        // Paired with hideLoading in the finally block of responseHandler, which runs for every
        // message the handler receives.
        showLoading();
        HashMap<String, Object> paramsMap;
        paramsMap = new HashMap<>();
        paramsMap.put("type", 2);
        if (!StringUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if (!StringUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        // tradeLoginId is set by handleArguments; both conditions that send it are only reached
        // after an id was read from the userdata.
        if (isPersonal || !showAllAccounts) {
            paramsMap.put("searchTradeLoginId", tradeLoginId);//当前页面的参数带过来账户
        }
        if (StringUtils.isNotEmpty(startDate) || StringUtils.isNotEmpty(endDate)) {
            paramsMap.put("dateType", 9);
        } else {
            if (dateType != -1) {
                paramsMap.put("dateType", dateType);
            }
        }
        if (platform != 0) {
            paramsMap.put("platform", platform);
        }
        // The path string is also the response key: parseTradeStat compares msg.what with
        // "pay/mt5TradeStat".hashCode(), so both literals must stay identical.
        HttpHelper.getParams("pay/mt5TradeStat", paramsMap, responseHandler);
        String[] pathArr = {
                "pay/mt5TradeLogs"
        };
        Collections.addAll(requestPaths, pathArr);
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds the fragment, where touching views is allowed.
     */
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key = msg.what;
            String value = (String) msg.obj;
            try {
                // A body that fails HttpHelper.isValidJson is not parsed; the list and totals stay
                // as they were and only the loading indicator is hidden.
                if (HttpHelper.isValidJson(value)) {
                    parseTradeStat(key, value);//产品代码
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
                hideLoading();
            }
        }
    };

    /**
     * Rotates the view from -180 to 0 degrees about its centre over 500 ms, starting after 10 ms;
     * setFillAfter keeps the end angle, so this undoes rotateArrowUp.
     */
    private void rotateArrowDown(final View view) {
        RotateAnimation animation = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            //动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Mirror of rotateArrowDown, turning the view from 0 to -180 degrees about its centre and
     * holding that angle once it ends.
     */
    private void rotateArrowUp(final View view) {

        RotateAnimation animationup = new RotateAnimation(0, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationup.setInterpolator(new LinearInterpolator());
        animationup.setDuration(500);
        animationup.setRepeatCount(0);
        animationup.setFillAfter(true);
        animationup.setStartOffset(10);
        view.startAnimation(animationup);
        animationup.setAnimationListener(new Animation.AnimationListener() {
            //动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            //动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


    @Override
    protected void loadData() {
        mInoutFilterRadio.setOnClickListener(this);
        // setChecked here also runs the listeners set just below only if they are already
        // attached; they are attached afterwards and also ignore non-pressed changes, so this sync
        // never sends a request.
        switch (platform) {
            case 4:
                radio_Mt4.setChecked(true);
                break;
            case 5:
                radio_Mt5.setChecked(true);
                break;
            default:
                break;
        }
        radio_Mt5.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user press passes; a programmatic setChecked leaves the button unpressed
                // and is ignored.
                if (!buttonView.isPressed()) {
                    return;
                }
                // The unchecking callback of the other radio is ignored, so each press sends
                // exactly one request.
                if (isChecked) {
                    platform = 5;
                    initListeners();
                }
            }
        });
        radio_Mt4.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    platform = 4;
                    initListeners();
                }
            }
        });
        // Callback from the drawer's filter panel with a date type and an optional custom range.
        sideslipLayout.setListener(new VersionInfoListener() {
            @Override
            public void onFilterChosen(String market, int dt, String stime, String etime, int gear) {
                // The drawer closes even when the choice matches the current filter and nothing is
                // sent.
                closeFilterDrawer();
                AppLogger.debug("asdasdas", stime + " 64 tert  " + etime + "   " + dt + "  dateType" + dateType);
                // Unchanged date type and range means no new request.
                if (dateType == dt && startDate.equals(stime) && endDate.equals(etime)) {
                    return;
                }
                if (dateType != dt) {
                    if (dt == -1) {
                        mInoutFoldRadioGroup.clearCheck();
                    }
                    dateType = dt;
                    // Checking one of these radios runs its listener at once, which clears
                    // startDate and endDate and sends a request; the panel's dates are then
                    // written back below and another request is sent. Any other value clears the
                    // group without firing those listeners.
                    switch (dateType) {
                        case 12: {
                            mInoutThirtyRadio.setChecked(true);
                            break;
                        }
                        case 13: {
                            mInoutNineRadio.setChecked(true);
                            break;
                        }
                        case 15: {
                            mInoutAllRadio.setChecked(true);
                            break;
                        }
                        default: {
                            mInoutFoldRadioGroup.clearCheck();
                            break;
                        }
                    }
                }
                // Stores the panel's range; after this, a non-empty date makes initListeners send
                // dateType 9.
                if (startDate.equals(stime) && endDate.equals(etime)) {
                } else {
                    startDate = stime;
                    endDate = etime;
                }
                pageNumber = 1;
                initListeners();
            }
        });
        mDrawTrans.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Passes the current dateType to the panel each time the drawer opens, so a change
                // made through the radios is also shown in the panel.
                sideslipLayout.upDataNullChoose(dateType, 0);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // The three date radios work the same way: set dateType, drop any custom range, sync the
        // panel, restart at page 1 and send a request. They have no isPressed guard, so a
        // programmatic check also triggers a request.
        mInoutThirtyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateType = 12;
                    startDate = "";
                    endDate = "";
                    sideslipLayout.upDataNullChoose(dateType, 0);
                    pageNumber = 1;
                    initListeners();
                }
            }
        });
        mInoutNineRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateType = 13;
                    startDate = "";
                    endDate = "";
                    sideslipLayout.upDataNullChoose(dateType, 0);
                    pageNumber = 1;
                    initListeners();
                }
            }
        });
        mInoutAllRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateType = 15;
                    startDate = "";
                    endDate = "";
                    sideslipLayout.upDataNullChoose(dateType, 0);
                    pageNumber = 1;
                    initListeners();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The filter button is the only click handled here; the drawer it opens can still be
            // opened in code although its swipe gesture is locked in initViews.
            case R.id.inout_filter_radio:
                openFilterDrawer();
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void closeFilterDrawer() {
        mDrawTrans.closeDrawer(Gravity.END);
    }


    public void openFilterDrawer() {
        mDrawTrans.openDrawer(Gravity.END);
    }

    @Override
    protected void initData() {
        // Empty placeholders until the first response replaces them.
        sortTags = new ArrayList<>();
        tradeList = new ArrayList<>();

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Expects JSON such as {"fn":"user","id":"1001"}, which sets showAllAccounts to false so
        // requests carry searchTradeLoginId 1001; {"fn":"business","id":"-1"} keeps all accounts,
        // and {"fn":"me","id":"7"} sets isPersonal.
        userData = arguments.getString("userdata");
        if (StringUtils.isNotEmpty(userData)) {
            try {
                JSONObject jsonObject = new JSONObject(userData);
                String function = jsonObject.getString("fn");
                tradeLoginId = jsonObject.getString("id");
                // Combinations that match no branch, such as fn "user" with id "-1", leave both
                // flags at their defaults.
                if (StringUtils.isAllNotEmpty(function, tradeLoginId)) {
                    if (function.equals("business") && tradeLoginId.equals("-1")) {
                        showAllAccounts = true;
                    } else if (function.equals("user") && !tradeLoginId.equals("-1")) {
                        showAllAccounts = false;
                    } else if ((function.equals("me") || function.equals("golden")) && !tradeLoginId.equals("-1")) {
                        isPersonal = true;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initViews(View view) {
        // LOCK_MODE_LOCKED_CLOSED blocks opening the drawer by swipe, but openDrawer from the
        // filter button still opens it.
        mDrawTrans.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.finishRefresh();
        // The panel is built in code and added to the drawer's nav view; loadData later attaches
        // its filter listener.
        sideslipLayout = new RightSideslipLay(getBaseActivity(), 2);
        mNavView.addView(sideslipLayout);
        // Selects the radio that matches the initial dateType of 12.
        mInoutFoldRadioGroup.check(R.id.inout_thirty_radio);
        mTotalTextType.setText(resources.getString(R.string.product));
        // loadData reads this stored value to check the matching platform radio.
        platform = SharedPrefsUtil.getInt("SP", "tradePlatform");

    }

    private void setImageResource(int resId, ImageView view) {
        // Explicit bounds at the drawable's minimum size give it a defined size before it is set
        // on the ImageView.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setImageDrawable(drawable);
    }

    /**
     * On Android N and later the popup's height is cut to the space below the anchor: with a 1920
     * px screen and an anchor whose visible bottom is 400, the height becomes 1520; older versions
     * keep the popup's own height.
     */
    public void showPopupWindow(PopupWindow popupWindow, View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, x, y);
        } else {
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }


    /**
     * Handles only the "pay/mt5TradeStat" response; an empty body, a null parse result or a null
     * data block returns without changing the list or the totals.
     */
    private void parseTradeStat(int what, String value) throws JsonSyntaxException {
        initLoadingState();
        Gson gson = new Gson();
        if (what == "pay/mt5TradeStat".hashCode()) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            MtTradeStat tradeStat = gson.fromJson(value, MtTradeStat.class);
            if (tradeStat == null) {
                return;
            }
            if (null != tradeStat.getData()) {
                // Any non-null data block hides the no-data view and re-enables load-more before
                // the list is checked.
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setNoMoreData(false);

                if (!ListUtil.isEmpty(tradeStat.getData().getList())) {
                    // Each value goes through Double.toString before being added, so 0.1 and 0.2
                    // sum to exactly 0.3 instead of carrying a double rounding error such as
                    // 0.30000000000000004.
                    BigDecimal sumVolume = new BigDecimal(0.00);
                    BigDecimal profitAll = new BigDecimal(0.00);
                    String profitText;
                    for (MtTradeStat.DataBean.ListBean bean : tradeStat.getData().getList()) {
                        sumVolume = sumVolume.add(new BigDecimal(Double.toString(bean.getVolume())));
                        profitAll = profitAll.add(new BigDecimal(Double.toString(bean.getProfit())));
                    }
                    profitText = AppBootstrap.formatMoney(profitAll.doubleValue());
                    // The summed volume is formatted through the String overload of formatMoney,
                    // while the profit total goes through the double overload.
                    String volume = Double.toString(sumVolume.doubleValue());
                    mMtTradePositions.setText(AppBootstrap.formatMoney(volume));
                    mTotalBonus.setText(profitText);
                } else {
                    // An empty list shows the no-data view, blocks further loading, clears the old
                    // adapter's rows and resets both totals to zero.
                    mRefreshLayout.closeHeaderOrFooter();
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setNoMoreData(true);
                    if (tradeAdapter != null) {
                        tradeAdapter.clear();
                    }
                    mMtTradePositions.setText(AppBootstrap.formatMoney("0.00"));
                    mTotalBonus.setText(String.format("%.2f", (double) 0));
                }
                // Sorting and grouping use each row's symbol as the key; the resulting tags are
                // printed to standard output.
                SortHelper<MtTradeStat.DataBean.ListBean> sortHelper = new SortHelper<MtTradeStat.DataBean.ListBean>() {
                    @Override
                    public String sortField(MtTradeStat.DataBean.ListBean bean) {
                        return bean.getSymbol();
                    }
                };
                tradeList = tradeStat.getData().getList();
                sortHelper.sortByLetter(tradeList);
                sortTags = sortHelper.getTags(tradeList);
                for (String tag : sortTags) {
                    System.out.println(tag);
                }
                // A new layout manager and adapter are installed on every response, so the list
                // always shows exactly the latest result.
                mInoutTradeRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
                tradeAdapter = new MtTradeStatAdapter(getBaseActivity(), tradeList);
                mInoutTradeRecycler.setAdapter(tradeAdapter);
                // Ends any load-more after a 400 ms delay, marked as successful and without the
                // no-more-data flag.
                mRefreshLayout.finishLoadMore(400, true, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout holding every view bound above.
        return R.layout.fragment_mt_trade_state;
    }
}
