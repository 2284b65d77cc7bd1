/*
 * Shows one ranking list for a date window, chosen by the mFrom argument, and pages through it
 * with pull-to-refresh and load-more. Every refresh, page step, 7- or 30-day choice and accepted
 * date pick first updates mPage, mStartDate, mEndDate and mDateType, then calls initListeners.
 * That method builds the query and posts it through HttpHelper with mHandler as the reply target.
 * mHandler passes valid JSON to onResponse, which replaces or extends the adapter's rows and sets
 * the footer state from totalPage. Both the endpoint and the list header depend on mFrom, which
 * handleArguments reads.
 */
package com.brirorex.app_new.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.RankListAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.bean.RankBean;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.DateUtil;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佣金统计，出入金统计
 */
public class CommionContentFragment extends BaseFragment {

    @BindView(R.id.inout_flod_recycler)
    RecyclerView mInoutFlodRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_tips_text)
    TextView mNoDataTipsText;
    @BindView(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.seven_radio)
    RadioButton mSevenRadio;
    @BindView(R.id.rank_thirty_radio)
    RadioButton mRankThirtyRadio;
    @BindView(R.id.rank_selectStartTime)
    TextView mRankSelectStartTime;
    @BindView(R.id.rank_selectEndTime)
    TextView mRankSelectEndTime;
    @BindView(R.id.check_text_radio)
    TextView mCheckTextRadio;
    /**
     * Holds 1, 2 or 3 from the "mFrom" argument. It selects mRequestUrl in handleArguments and the
     * adapter rank type and header text in initViews.
     */
    private int mFrom;
    private String mRequestUrl;
    /**
     * Period code sent as dateType: 11 with the 7-day radio, 12 with the 30-day radio, and 9 once
     * a date is picked. It starts at 11, which matches the 7-day labels that initViews shows.
     */
    private int mDateType = 11;
    //开始时间
    private String mStartDate = "";
    //结束时间
    private String mEndDate = "";
    /**
     * 1-based page sent as pageCurrent. Load-more raises it before the request, and mHandler
     * lowers it again if handling that reply throws.
     */
    private int mPage = 1;
    private RankListAdapter mAdapter;
    /**
     * Backing list first handed to the adapter. It is cleared only when page 1 comes back empty;
     * non-empty replies give the adapter their own lists.
     */
    List<RankBean.DataBean.ListBean> mRankList;
    private LinkedList<String> mTradeInfoKeys = new LinkedList<>();
    //日期管理
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, normally the
     * main thread, so replies are handled where views may be touched. msg.obj must be the response
     * String, or the cast throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int requestId = msg.what;
            String response = (String) msg.obj;
            try {
                // Replies that fail isValidJson are dropped without touching the list or the
                // refresh layout; only the finally block runs.
                if (HttpHelper.isValidJson(response)) {
                    onResponse(requestId, response);
                }
            } catch (JsonSyntaxException e) {
                AppLogger.error(e.toString());
                ToastUtils.show("数据解析异常");
            } catch (Exception e) {
                // Example: a failing page 3 reply sets mPage back to 2, so the next pull asks for
                // page 3 again.
                if (mPage != 1) {
                    mPage--;
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            } finally {
                // Runs after every reply, valid or not, so hideLoading is reached once per
                // message.
                hideLoading();
            }
        }
    };

    @Override
    protected void initListeners() {
        // Builds and sends the list request from the current fields. Refresh, load-more, each
        // radio choice and each accepted date pick call it after updating those fields.
        cancelLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // Empty dates are left out. Example: after the 30-day radio the params are only
        // pageCurrent=1 and dateType=12, and the server applies the window itself.
        if (!StringUtils.isEmpty(mEndDate)) {
            params.put("end", mEndDate);
        }
        if (!StringUtils.isEmpty(mStartDate)) {
            params.put("start", mStartDate);
        }
        params.put("pageCurrent", mPage);
        // Once either date is set, the code 9 of a picked range goes in the request. With no
        // dates, the stored code is sent unless it is -1.
        if (StringUtils.isNotEmpty(mStartDate) || StringUtils.isNotEmpty(mEndDate)){
            if (mDateType == 9) {
                params.put("dateType", 9);
            }
        }else {
            if (mDateType != -1) {
                params.put("dateType", mDateType);
            }
        }
        // The reply comes back later as a message on mHandler, so onResponse reads mPage as it
        // stands at handling time, not as it was when this request was sent.
        HttpHelper.getParams(mRequestUrl, params, mHandler);
        Collections.addAll(mTradeInfoKeys, "system/tradeInfos");
    }

    @Override
    protected void loadData() {

        // Load-more asks for the next page with the same date fields and period code as the
        // previous request.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            AppLogger.error("loadmore", "loadmore");
            mPage++;
            initListeners();
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onResponse replace the list instead of appending to
                // it.
                mPage = 1;
                initListeners();
            }
        });
        // Both labels route to onClick, which opens a date picker for the tapped label.
        mRankSelectStartTime.setOnClickListener(this);
        mRankSelectEndTime.setOnClickListener(this);
        mSevenRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.debug("isChecked",isChecked+"");
                if (isChecked) {
                    // Only the checked transition acts. The uncheck that fires when a date is
                    // picked or the other radio is chosen is ignored.
                    mDateType = 11;
                    // A picked range gives way to the last 7 days, from the first page.
                    mStartDate = "";
                    mEndDate = "";
                    mPage = 1;
                    // setRecentDays changes only the labels. The request itself carries dateType
                    // 11 and no dates.
                    setRecentDays(7);
                    initListeners();
                }
            }
        });
        mRankThirtyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Same flow as the 7-day radio, but with period code 12 and a 30-day span on
                    // the labels.
                    mDateType = 12;
                    mStartDate = "";
                    mEndDate = "";
                    mPage = 1;
                    setRecentDays(30);
                    initListeners();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rank_selectEndTime: {
                // Calendar months are 0-based, so the +1 matches the picker's 1-based months;
                // March gives 2 here and becomes 3.
                Calendar calendar = Calendar.getInstance();
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(getBaseActivity());
                picker.setCancelText(getBaseActivity().getResources().getString(R.string.cancel));
                picker.setSubmitText(getBaseActivity().getResources().getString(R.string.makesure));
                // Selectable dates run from January 1 a hundred years back up to today, so no
                // future date can be picked.
                picker.setRangeStart(curYear - 100, 1, 1);
                picker.setRangeEnd(curYear, curMonth, curDay);
                picker.setSubmitTextColor(Color.parseColor("#000000"));
                picker.setCancelTextColor(Color.parseColor("#000000"));
                picker.setTextColor(Color.parseColor("#898989"));
                picker.setLabelTextColor(Color.parseColor("#898989"));
                picker.setDividerConfig(new WheelView.DividerConfig().setRatio(0.0f).setColor(Color.parseColor("#898989")));
                picker.setLabel("", "", "");
                // The picker opens on the date in the label. The label must split on '-' into
                // three numbers, otherwise parseInt or the array access throws.
                if (StringUtils.isNotEmpty(mRankSelectEndTime.getText().toString())) {
                    String[] time = mRankSelectEndTime.getText().toString().split("-");
                    int year = Integer.parseInt(time[0]);
                    int month = Integer.parseInt(time[1]);
                    int day = Integer.parseInt(time[2]);
                    picker.setSelectedItem(year, month, day);
                } else {
                    picker.setSelectedItem(curYear, curMonth, curDay);
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picked parts are joined with '-' into the same form as the labels,
                        // which is also what isAfterDay and the request receive.
                        String dayTime = year + "-" + month + "-" + day;
                        // With no start label, only the end date is applied and sent. It goes out
                        // with whatever mStartDate already holds.
                        if (StringUtils.isBlank(mRankSelectStartTime.getText().toString())) {
                            mRankSelectEndTime.setText(dayTime);
                            mEndDate = dayTime;
                            // Unchecking the radios fires their listeners with isChecked false,
                            // which do nothing, so the mDateType of 9 set below is kept.
                            mSevenRadio.setChecked(false);
                            mRankThirtyRadio.setChecked(false);
                            mDateType = 9;
                            initListeners();
                        } else {
                            // When isAfterDay reports the start label after the picked day, the
                            // toast is shown and neither the labels nor the request change.
                            if (DateUtil.isAfterDay(mRankSelectStartTime.getText().toString(), dayTime)) {
                                ToastUtils.show(getBaseActivity().getResources().getString(R.string.endberforestart));
                            } else {
                                mRankSelectEndTime.setText(dayTime);
                                mEndDate = dayTime;
                                // The range sent is the one shown: the start label with it.
                                mStartDate = mRankSelectStartTime.getText().toString();
                                // A new range restarts at page 1 so the list is replaced, not
                                // extended.
                                mPage = 1;
                                mSevenRadio.setChecked(false);
                                mRankThirtyRadio.setChecked(false);
                                mDateType = 9;
                                initListeners();
                            }
                        }
                    }
                });
                picker.show();
            }
            break;
            case R.id.rank_selectStartTime: {
                Calendar calendar = Calendar.getInstance();
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(getBaseActivity());
                picker.setCancelText(getBaseActivity().getResources().getString(R.string.cancel));
                picker.setSubmitText(getBaseActivity().getResources().getString(R.string.makesure));
                picker.setRangeStart(curYear - 100, 1, 1);
                picker.setRangeEnd(curYear, curMonth, curDay);
                picker.setSubmitTextColor(Color.parseColor("#000000"));
                picker.setCancelTextColor(Color.parseColor("#000000"));
                picker.setTextColor(Color.parseColor("#898989"));
                picker.setLabelTextColor(Color.parseColor("#898989"));
                picker.setDividerConfig(new WheelView.DividerConfig().setRatio(0.0f).setColor(Color.parseColor("#898989")));
                picker.setLabel("", "", "");
                if (StringUtils.isNotEmpty(mRankSelectStartTime.getText().toString())) {
                    String[] times = mRankSelectStartTime.getText().toString().split("-");
                    int year = Integer.parseInt(times[0]);
                    int month = Integer.parseInt(times[1]);
                    int day = Integer.parseInt(times[2]);
                    picker.setSelectedItem(year, month, day);
                } else {
                    picker.setSelectedItem(curYear, curMonth, curDay);
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        String dayTime = year + "-" + month + "-" + day;
                        // Mirror of the end picker: with no end label, only the start date is
                        // applied.
                        if (StringUtils.isBlank(mRankSelectEndTime.getText().toString())) {
                            mRankSelectStartTime.setText(dayTime);
                            mStartDate = dayTime;
                            mSevenRadio.setChecked(false);
                            mRankThirtyRadio.setChecked(false);
                            mDateType = 9;
                            initListeners();
                        } else {
                            // The picked day is the start here, so it is passed first and checked
                            // against the end label.
                            if (DateUtil.isAfterDay(dayTime, mRankSelectEndTime.getText().toString())) {
                                ToastUtils.show(getBaseActivity().getResources().getString(R.string.endberforestart));
                            } else {
                                mRankSelectStartTime.setText(dayTime);
                                mStartDate = dayTime;
                                // Copies the shown end label so the request uses the visible pair,
                                // even when only the start was picked this time.
                                mEndDate = mRankSelectEndTime.getText().toString();
                                mPage = 1;
                                mSevenRadio.setChecked(false);
                                mRankThirtyRadio.setChecked(false);
                                mDateType = 9;
                                initListeners();
                            }
                        }
                    }
                });
                picker.show();
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the fragment stops receiving events once it
        // is destroyed.
        EventBusUtils.unregisterIfPresent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(Event event) {
    }

    /**
     * 创建实例
     */
    public static CommionContentFragment newInstance(Bundle bundle) {
        // The bundle must carry the int "mFrom" that handleArguments reads. Without it, getInt
        // yields 0 and no endpoint is chosen.
        CommionContentFragment fragment = new CommionContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commion_content;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        mFrom = bundle.getInt("mFrom");
        // Values other than 1 to 3 leave mRequestUrl null.
        switch (mFrom) {
            case 1:
                mRequestUrl = "user/userStat";
                break;
            case 2:
                mRequestUrl = "user/commissionReport";
                break;
            case 3:
                mRequestUrl = "user/netDepositStat";
                break;
        }
    }

    @Override
    protected void initData() {
        // The adapter built in initViews takes this list, so it has to exist by then.
        mRankList = new ArrayList<>();
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    protected void initViews(View rootView) {
        // The labels show the default 7-day window, but mStartDate and mEndDate stay empty, so the
        // first request goes out by period code and not by dates.
        mRankSelectEndTime.setText(mDateFormat.format(new Date(System.currentTimeMillis())));//显示系统当前时间
        mRankSelectStartTime.setText(DateUtil.formatDate(DateUtil.addDays(mDateFormat.format(new Date(System.currentTimeMillis())), (-7))));//显示之前7天时间
        //刷新控件设置
        mRefreshLayout.setEnableAutoLoadMore(false);
        // Load-more needs a manual pull-up and stays off while the rows do not fill the view, so a
        // short page 1 never asks for page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableOverScrollBounce(false);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mInoutFlodRecycler.setLayoutManager(manager);
        mInoutFlodRecycler.addItemDecoration(new DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL));
        // The adapter starts on mRankList. Replies later swap in their own lists through
        // setNewData.
        mAdapter = new RankListAdapter(mRankList);
        mInoutFlodRecycler.setAdapter(mAdapter);
        // The same mFrom code goes to the adapter as its rank type, and the header label is chosen
        // to match.
        switch (mFrom) {
            case 1:
                mAdapter.setRankType(1);
                mCheckTextRadio.setText(resources.getString(R.string.accounts_num));
                break;
            case 2:
                mAdapter.setRankType(2);
                mCheckTextRadio.setText(resources.getString(R.string.transaction_value));
                break;
            case 3:
                mAdapter.setRankType(3);
                mCheckTextRadio.setText(resources.getString(R.string.netAccount_num));
                break;
        }
    }


    /**
     * 最近日期
     *
     * @param days 天数
     */
    private void setRecentDays(int days) {
        // Example: days=30 sets the end label to today and the start label 30 days earlier. The
        // date fields used in requests are not touched.
        mRankSelectEndTime.setText(mDateFormat.format(new Date(System.currentTimeMillis())));//显示系统当前时间
        String stDay = DateUtil.formatDate(DateUtil.addDays(mDateFormat.format(new Date(System.currentTimeMillis())), (-days)));
        mRankSelectStartTime.setText(stDay);//显示之前几天时间
    }


    private void onResponse(int requestId, String response) throws JsonSyntaxException {
        onDataReceived();
        Gson gson = new Gson();
        // Gson returns null for empty input, and that case is ignored by the check below.
        RankBean rankBean = gson.fromJson(response, RankBean.class);
        if (rankBean == null) {
            return;
        }
        // A reply whose list is null changes nothing, and any refresh or load-more indicator is
        // left as it was.
        if (rankBean.getData().getList() != null) {
            mNoDataLayout.setVisibility(View.GONE);
            // Reset first so a previous no-more-data state does not block load-more for the new
            // results.
            mRefreshLayout.setNoMoreData(false);
            if (mPage == 1) {
                //没有数据时显示空布局
                if (rankBean.getData().getList().size() == 0) {
                    // An empty first page clears both the adapter's data and mRankList, hands back
                    // the empty list, and shows the empty layout.
                    mRefreshLayout.closeHeaderOrFooter();
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setNoMoreData(true);
                    mAdapter.getData().clear();
                    mRankList.clear();
                    mAdapter.setNewData(mRankList);
                } else {
                    //第一次加载数据
                    mAdapter.setNewData(rankBean.getData().getList());
                    // A single page leaves nothing to load more.
                    mRefreshLayout.finishRefresh(400, true, mPage >= rankBean.getData().getTotalPage());
                }
            } else {
                // mPage reaching totalPage marks the last page, after which load-more is closed.
                if (mPage >= rankBean.getData().getTotalPage()) {
                    // Example: with totalPage 3, mPage 3 appends the rows and closes load-more,
                    // while mPage 2 appends them and leaves load-more open.
                    mAdapter.addData(rankBean.getData().getList());
                    //已加载到最后一页
                    mRefreshLayout.closeHeaderOrFooter();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    mAdapter.addData(rankBean.getData().getList());
                    // Ends the load-more animation after 400 ms as a success, with more pages
                    // still available.
                    mRefreshLayout.finishLoadMore(400, true, false);
                }
            }
        }
    }
}
