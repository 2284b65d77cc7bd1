/*
 * Builds a side filter panel where the user picks a trade-type tag, a date range and a trading
 * platform, then hands the choice to a VersionInfoListener when the confirm button is clicked. The
 * chosen values live in shared fields (mChooseTagCode, dateType, mStartTime, mEndTime, platForm).
 * Click handlers, radio listeners, date-picker callbacks and the public update methods all write
 * these fields, and only the confirm handler reads them out together. Checking a preset date
 * button clears the custom dates, while picking a custom date clears the preset group and sets
 * dateType to -1. The constructor inflates and wires the views, and setData must run before upData
 * because it creates the tag adapter. The tag list can be folded and unfolded with a height
 * animation.
 */
package com.brirorex.app_new.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.TradeType;
import com.brirorex.app_new.listener2.VersionInfoListener;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.DateUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.view.flowlayout.FlowlayoutYh;
import com.brirorex.app_new.view.flowlayout.TagAdapter;
import com.brirorex.app_new.view.flowlayout.TagFlowLayout;
import com.brirorex.app_new.view.groupdex.MultiLineRadioGroup;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Panel root: the inflated layout is attached to this RelativeLayout, so every findViewById lookup
 * searches its children.
 */
public class RightSideslipLay extends RelativeLayout {
    private Activity mActivity;
    private MultiLineRadioGroup group;
    private List<TradeType.DataBean.ListBean> tradeTypes;
    /**
     * Custom range ends, as year-month-day text built by the picker callbacks; an empty string
     * means no date on that side, and these strings are what confirm sends.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private TextView selectReset, selectOk;
    private TextView startTime;
    private TextView endTime;
    /**
     * Blocks a second fold or unfold while one is running; cleared by the animator's end listener.
     */
    private boolean isAnimating = false;
    /**
     * Starts true, so the first toggle click folds the tag list.
     */
    private boolean isOpen = true;
    private TagFlowLayout tagFlowLayout;
    /**
     * Code of the selected trade-type tag, matched against each item's getCode(); "ALL" is both
     * the default and the value that reset restores.
     */
    private String mChooseTagCode = "ALL";
    private TagAdapter mTagAdapter;
    private float mDensity;
    /**
     * Height the tag list returns to when unfolded; first set in setData, then overwritten with
     * the on-screen height on each fold.
     */
    private int mFoldedViewMeasureHeight;
    private VersionInfoListener mListener;
    private RadioButton thirtyButton, ninetyButton, allButton, customize;
    /**
     * Date filter code: 12, 13 and 15 follow the three preset buttons, and -1 means a custom start
     * or end date was picked. Sent unchanged to the listener.
     */
    private int dateType = 12;
    private ImageView inoutHideImageView;
    private int fromType;
    private MultiLineRadioGroup tradePlatfromGroup;
    /**
     * Platform code 0, 4 or 5 for the three platform radio buttons, written by the group listener
     * and by the update methods.
     */
    private int platForm = 0;
    private LinearLayout tradePlatll;


    /**
     * One shared click handler for the five views wired in initView, dispatched by view id.
     */
    private OnClickListenerWrapper mOnClickListener = new OnClickListenerWrapper() {

        @Override
        protected void onSingleClick(View v) {

            switch (v.getId()) {
                case R.id.inout_type_hide:
                    // Guards against starting a second height animation while one runs; the flag
                    // is cleared when the animation ends.
                    if (isAnimating) { // 如果正在展开或者折叠，则直接返回
                        return;
                    }
                    isAnimating = true;

                    if (!isOpen) {
                        // 展开动画
                        animateOpen(tagFlowLayout);
                    } else {
                        // 折叠折叠动画
                        animateClose(tagFlowLayout);
                    }
                    // The flag flips as soon as the animation starts, so the next accepted click
                    // picks the opposite direction.
                    isOpen = !isOpen;


                    break;
                case R.id.inout_selectBtnReset://重置

                    // Reset returns the tag to "ALL"; the adapter selection is refreshed only when
                    // tradeTypes has items.
                    mChooseTagCode = "ALL";
                    if (!ListUtil.isEmpty(tradeTypes)) {
                        mTagAdapter.setSelectedList(getChoosePositionList(tradeTypes, mChooseTagCode));
                    }

                    // Checking allButton runs its listener, which also clears the dates and
                    // unchecks customize.
                    allButton.setChecked(true);
                    mStartTime = "";
                    mEndTime = "";
                    startTime.setText("");
                    endTime.setText("");
                    customize.setChecked(false);
                    // With dateType fixed at 12, the switch checks thirtyButton, whose listener
                    // stores 12 again and clears the dates.
                    dateType = 12;
                    switch (dateType) {
                        case 12:
                            thirtyButton.setChecked(true);
                            break;
                        case 13:
                            ninetyButton.setChecked(true);
                            break;
                        case 15:
                            allButton.setChecked(true);
                            break;
                    }

                    break;
                case R.id.inout_selectBtnOk://提交
                    // Confirm does nothing until setListener has been called; it sends the five
                    // current filter values in one call and leaves the panel state as is.
                    if (mListener != null) {
                        AppLogger.debug("点击", mChooseTagCode + "   " + dateType + "  " + mStartTime + "   " + mEndTime);
                        mListener.onFilterChosen(mChooseTagCode, dateType, mStartTime, mEndTime, platForm);
                    }
                    break;
                case R.id.inout_selectStartTime://开始时间

                    // Today, with the month shifted to 1-12, bounds the picker: selectable dates
                    // run from 1 January a hundred years back up to today, e.g. in year Y the
                    // range starts at Y-100-1-1.
                    Calendar calendarStart = Calendar.getInstance();
                    int startyear = calendarStart.get(Calendar.YEAR);
                    int startmonth = calendarStart.get(Calendar.MONTH) + 1; // java月份从0开始
                    int startday = calendarStart.get(Calendar.DAY_OF_MONTH);

                    DatePicker datePickerStart = new DatePicker(mActivity);
                    datePickerStart.setCancelText(mActivity.getResources().getString(R.string.cancel));
                    datePickerStart.setSubmitText(mActivity.getResources().getString(R.string.makesure));
                    datePickerStart.setRangeStart(startyear - 100, 1, 1);
                    datePickerStart.setRangeEnd(startyear, startmonth, startday);
                    datePickerStart.setSubmitTextColor(Color.parseColor("#000000"));
                    datePickerStart.setCancelTextColor(Color.parseColor("#000000"));
                    datePickerStart.setTextColor(Color.parseColor("#898989"));
                    datePickerStart.setLabelTextColor(Color.parseColor("#898989"));
                    datePickerStart.setDividerConfig(new WheelView.DividerConfig().setRatio(0.0F).setColor(Color.parseColor("#898989")));//设置线颜色
                    datePickerStart.setLabel("", "", "");
                    // A previously picked date is shown again by splitting the text on '-' into
                    // year, month and day; this relies on the text having been written by the
                    // callback below in that form.
                    if (StringUtils.isNotEmpty(startTime.getText().toString())) {
                        String[] split = startTime.getText().toString().split("-");
                        datePickerStart.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                    } else {
                        datePickerStart.setSelectedItem(startyear, startmonth, startday); //设置当前日期
                    }
                    datePickerStart.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            // Picked parts are joined as year-month-day, the same form that is
                            // split above and passed to DateUtil.
                            String time = year + "-" + month + "-" + day;
                            // With no end date yet, the start is accepted as is; otherwise, when
                            // DateUtil.isAfterDay(start, end) is true, a toast is shown and the
                            // previous start is kept.
                            if (StringUtils.isEmpty(endTime.getText().toString())) {
                                startTime.setText(time);
                                mStartTime = time;
                                // A custom date unchecks the preset group and sets dateType to -1,
                                // so confirm sends -1 together with the dates.
                                group.clearCheck();
                                dateType = -1;
                            } else {
                                if (DateUtil.isAfterDay((time), endTime.getText().toString())) {
                                    ToastUtils.show(mActivity.getResources().getString(R.string.TimeSelectToast));
                                    return;
                                } else {
                                    startTime.setText(time);
                                    mStartTime = time;
                                    group.clearCheck();
                                    dateType = -1;
                                }
                            }
                        }
                    });
                    datePickerStart.show();

                    break;
                case R.id.inout_selectEndTime://结束时间

                    // Same bounds as the start picker: from 1 January a hundred years back up to
                    // today.
                    Calendar calendarEnd = Calendar.getInstance();
                    int endyear = calendarEnd.get(Calendar.YEAR);
                    int endmonth = calendarEnd.get(Calendar.MONTH) + 1; // java月份从0开始
                    int endday = calendarEnd.get(Calendar.DAY_OF_MONTH);

                    DatePicker datePickerEnd = new DatePicker(mActivity);
                    datePickerEnd.setCancelText(mActivity.getResources().getString(R.string.cancel));
                    datePickerEnd.setSubmitText(mActivity.getResources().getString(R.string.makesure));
                    datePickerEnd.setRangeStart(endyear - 100, 1, 1);
                    datePickerEnd.setRangeEnd(endyear, endmonth, endday);
                    datePickerEnd.setSubmitTextColor(Color.parseColor("#000000"));
                    datePickerEnd.setCancelTextColor(Color.parseColor("#000000"));
                    datePickerEnd.setTextColor(Color.parseColor("#898989"));
                    datePickerEnd.setDividerConfig(new WheelView.DividerConfig().setRatio(0.0F).setColor(Color.parseColor("#898989")));//设置线颜色
                    datePickerEnd.setLabel("", "", "");
                    if (StringUtils.isNotEmpty(endTime.getText().toString())) {
                        String[] split = endTime.getText().toString().split("-");
                        datePickerEnd.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                    } else {
                        datePickerEnd.setSelectedItem(endyear, endmonth, endday); //设置当前日期
                    }
                    datePickerEnd.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {

                            String time = year + "-" + month + "-" + day;
                            // Mirrors the start check: the end is accepted outright when no start
                            // is set, and rejected with a toast when DateUtil.isAfterDay(start,
                            // end) is true.
                            if (StringUtils.isEmpty(startTime.getText().toString())) {
                                endTime.setText(time);
                                mEndTime = time;
                                group.clearCheck();
                                dateType = -1;
                            } else {
                                if (DateUtil.isAfterDay(startTime.getText().toString(), (time))) {
                                    ToastUtils.show(mActivity.getResources().getString(R.string.TimeSelectToast));
                                    return;
                                } else {
                                    endTime.setText(time);
                                    mEndTime = time;
                                    group.clearCheck();
                                    dateType = -1;
                                }
                            }
                        }
                    });
                    datePickerEnd.show();

                    break;

            }
        }
    };

    /**
     * 折叠动画
     */
    private void animateClose(TagFlowLayout view) {
        // The current on-screen height is saved before folding so that the next unfold animates
        // back to it.
        mFoldedViewMeasureHeight = view.getHeight();
        ValueAnimator valueAnimator = createDropAnimator(view, mFoldedViewMeasureHeight, 0);
        valueAnimator.start();
    }

    /**
     * 展开动画
     */
    private void animateOpen(TagFlowLayout view) {
        // Grows from 0 to the saved height; because isOpen starts true, a fold always runs first
        // and refreshes that height.
        ValueAnimator valueAnimator = createDropAnimator(view, 0, mFoldedViewMeasureHeight);
        valueAnimator.start();
    }

    /**
     * 执行动画
     */
    private ValueAnimator createDropAnimator(final TagFlowLayout view, int start, int end) {
        // On each frame the animated integer is written into the view's layout height, and the end
        // listener clears isAnimating so the toggle accepts the next click. The caller must start
        // the returned animator.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        return animator;
    }

    public RightSideslipLay(Context context, int fromType) {
        super(context);

        // The context must be an Activity or this cast fails; mActivity is later used for
        // resources, date pickers and tag view inflation.
        this.mActivity = ((Activity) context);
        // fromType must be stored before initView, which reads it to choose the label and section
        // visibility.
        this.fromType = fromType;
        initView();
    }

    private void initView() {
        // Inflates the panel into this view; every lookup below depends on ids in that layout.
        View.inflate(getContext(), R.layout.inoutselect_pop, this);
        inoutHideImageView = findViewById(R.id.inout_type_hide);
        tradePlatll = findViewById(R.id.intout_tradePlat_ll);
        tradePlatfromGroup = findViewById(R.id.tradePlatfrom_inoutGroup);
        timeSelectLinear = findViewById(R.id.time_select_linear);
        group = findViewById(R.id.createTime_inoutGroup);
        selectReset = findViewById(R.id.inout_selectBtnReset);
        selectOk = findViewById(R.id.inout_selectBtnOk);
        startTime = findViewById(R.id.inout_selectStartTime);
        endTime = findViewById(R.id.inout_selectEndTime);
        tagFlowLayout = findViewById(R.id.intout_tagFlowLayout);
        thirtyButton = findViewById(R.id.inout_thirty_radio);
        ninetyButton = findViewById(R.id.inout_nine_radio);
        allButton = findViewById(R.id.inout_all_radio);
        customize = findViewById(R.id.inout_customize);
        tradeType_relay = findViewById(R.id.tradeType_relay);
        dateTypeTv = findViewById(R.id.dateType_tv);
        // Only these five views use the shared click handler; the radio buttons are wired
        // separately in initRadioSelect.
        selectReset.setOnClickListener(mOnClickListener);
        selectOk.setOnClickListener(mOnClickListener);
        startTime.setOnClickListener(mOnClickListener);
        endTime.setOnClickListener(mOnClickListener);
        inoutHideImageView.setOnClickListener(mOnClickListener);

        // fromType 0 shows the trade-type section with the creation-time label. 1 and 2 hide both
        // the trade-type and platform sections and differ only in the label. Any other value
        // leaves the layout as inflated.
        switch (fromType) {
            case 0:
                dateTypeTv.setText(mActivity.getResources().getString(R.string.createTime));
                tradeType_relay.setVisibility(VISIBLE);
                break;
            case 1:
                dateTypeTv.setText(mActivity.getResources().getString(R.string.openTime));
                tradeType_relay.setVisibility(GONE);
                tradePlatll.setVisibility(GONE);
                break;
            case 2:
                dateTypeTv.setText(mActivity.getResources().getString(R.string.time));
                tradeType_relay.setVisibility(GONE);
                tradePlatll.setVisibility(GONE);
                break;
        }


        initRadioSelect();
    }

    /**
     * Declared here but looked up in initView like the other view fields.
     */
    private TextView dateTypeTv;
    private LinearLayout tradeType_relay;
    private LinearLayout timeSelectLinear;

    //初始化选择器的点击事件
    private void initRadioSelect() {
        // When checked, each preset button stores its code and clears any custom dates and the
        // customize button. Unchecking does nothing, so the code from whichever button was checked
        // last stays.
        thirtyButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateType = 12;
                    mStartTime = "";
                    mEndTime = "";
                    startTime.setText("");
                    endTime.setText("");
                    customize.setChecked(false);
                }
            }
        });
        ninetyButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateType = 13;
                    mStartTime = "";
                    mEndTime = "";
                    startTime.setText("");
                    endTime.setText("");
                    customize.setChecked(false);
                }
            }
        });

        allButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dateType = 15;
                    mStartTime = "";
                    mEndTime = "";
                    startTime.setText("");
                    endTime.setText("");
                    customize.setChecked(false);
                }
            }
        });

        // Acts only when the date row's visibility actually changes: checking shows the row and
        // clears the preset group, and unchecking hides it and wipes both dates. dateType is not
        // changed here; it becomes -1 only once a date is picked.
        customize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (timeSelectLinear.getVisibility() == GONE) {
                        timeSelectLinear.setVisibility(VISIBLE);
                        group.clearCheck();
                    }
                } else {
                    if (timeSelectLinear.getVisibility() == VISIBLE) {
                        timeSelectLinear.setVisibility(GONE);
                        mStartTime = "";
                        mEndTime = "";
                        startTime.setText("");
                        endTime.setText("");
                    }
                }
            }
        });

        //账户平台选择
        tradePlatfromGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ignores checks made from code, such as tradePlatfromGroup.check in the update
                // methods, because those buttons are not pressed; those methods set platForm
                // themselves.
                if (!group.findViewById(checkedId).isPressed()) { // 代码点的不设置状态
                    return;
                }
                // Maps the pressed button to platform code 0, 4 or 5; any other id leaves platForm
                // unchanged.
                switch (checkedId) {
                    case R.id.tradePlatfrom_all_radio:
                        platForm = 0;
                        break;
                    case R.id.tradePlatfrom_MT4_radio:
                        platForm = 4;
                        break;
                    case R.id.tradePlatfrom_MT5_radio:
                        platForm = 5;
                        break;
                }
            }
        });
    }

    /**
     * Collects every index whose item code equals the given code. For example, codes [ALL, A, B]
     * with "A" give {1}, and no match gives an empty set, which selects no tag.
     */
    private Set<Integer> getChoosePositionList(List<TradeType.DataBean.ListBean> tradeTypes, String mTagCode) {
        Set<Integer> integers = new HashSet<>();
        for (int i = 0; i < tradeTypes.size(); i++) {
            if (tradeTypes.get(i).getCode().equals(mTagCode)) {
                integers.add(i);
            }
        }
        return integers;
    }


    /**
     * Must run before upData because it creates mTagAdapter, and tradeTypes must be non-null
     * because the loop iterates it right away. The list reference is stored, so positions reported
     * by the flow layout index into it.
     */
    public void setData(List<TradeType.DataBean.ListBean> tradeTypes, String mChooseTagCode, int dateType) {
        this.mChooseTagCode = mChooseTagCode;
        this.dateType = dateType;
        this.tradeTypes = tradeTypes;

        for (TradeType.DataBean.ListBean listBean : this.tradeTypes) {
            AppLogger.debug("mSimplePopItemList", listBean.getCode() + "  " + listBean.isChoosed() + "  " + listBean.getDisplayName());
        }
        mTagAdapter = new TagAdapter<TradeType.DataBean.ListBean>(this.tradeTypes) {
            @Override
            public View getView(FlowlayoutYh parent, int position, TradeType.DataBean.ListBean s) {
                // Each tag is a new TextView inflated from select_tag_flow_view, showing the
                // item's display name.
                TextView tv = (TextView) View.inflate(mActivity, R.layout.select_tag_flow_view,
                        null);
                tv.setText(s.getDisplayName());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mTagAdapter);
        mTagAdapter.setSelectedList(getChoosePositionList(this.tradeTypes, this.mChooseTagCode));
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowlayoutYh parent) {

                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The code is taken from the positions the flow layout reports; if the set holds
                // several, the one the iterator yields last is kept.
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    RightSideslipLay.this.mChooseTagCode = RightSideslipLay.this.tradeTypes.get(iterator.next()).getCode();
                    AppLogger.debug("mChooseTagCode", RightSideslipLay.this.mChooseTagCode);
                }
            }
        });
        // The tag list is measured with no size limits, multiplied by screen density and rounded
        // by adding 0.5 before the int cast. For example, density 2.0 and a measured height of 100
        // give 200.5, stored as 200.
        mDensity = mActivity.getResources().getDisplayMetrics().density;

        int spec1, spec2;
        spec1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        spec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tagFlowLayout.measure(spec1, spec2);
        mFoldedViewMeasureHeight = (int) (mDensity * tagFlowLayout.getMeasuredHeight() + 0.5);

        // Checking a preset button runs its listener, which stores the same code and clears any
        // custom dates; codes other than 12, 13 and 15 check nothing.
        switch (this.dateType) {

            case 12:
                thirtyButton.setChecked(true);
                break;
            case 13:
                ninetyButton.setChecked(true);
                break;
            case 15:
                allButton.setChecked(true);
                break;
        }

    }

    /**
     * Receives the filter on confirm; until this is called, or if null is passed, confirm does
     * nothing.
     */
    public void setListener(VersionInfoListener listener) {
        this.mListener = listener;
    }

    /**
     * Restores a full filter state from outside: tag, date code and platform. Requires setData to
     * have run, since mTagAdapter and tradeTypes are used directly.
     */
    public void upData(String mChooseTagCode, int dateType, int platForm) {
        this.dateType = dateType;
        this.platForm = platForm;
        this.mChooseTagCode = mChooseTagCode;
        mTagAdapter.setSelectedList(getChoosePositionList(tradeTypes, this.mChooseTagCode));
        // For the three preset codes the dates are cleared here as well as by the button listener;
        // any other code, including -1, keeps the current dates and buttons.
        switch (this.dateType) {
            case 12:
                thirtyButton.setChecked(true);
                mStartTime = "";
                mEndTime = "";
                startTime.setText("");
                endTime.setText("");
                break;
            case 13:
                ninetyButton.setChecked(true);
                mStartTime = "";
                mEndTime = "";
                startTime.setText("");
                endTime.setText("");
                break;
            case 15:
                allButton.setChecked(true);
                mStartTime = "";
                mEndTime = "";
                startTime.setText("");
                endTime.setText("");
                break;
        }
        // tradePlatfromGroup.check does not change platForm through the group listener, because
        // the button is not pressed, so the assignment above is the value that holds.
        switch (this.platForm) {
            case 0:
                tradePlatfromGroup.check(R.id.tradePlatfrom_all_radio);
                break;
            case 4:
                tradePlatfromGroup.check(R.id.tradePlatfrom_MT4_radio);
                break;
            case 5:
                tradePlatfromGroup.check(R.id.tradePlatfrom_MT5_radio);
                break;
        }
    }

    /**
     * Same as upData except that the tag selection is left untouched, so it does not depend on the
     * tag adapter that setData creates.
     */
    public void upDataNullChoose(int dateType, int platForm) {
        this.dateType = dateType;
        this.platForm = platForm;
        switch (this.dateType) {
            case 12:
                thirtyButton.setChecked(true);
                mStartTime = "";
                mEndTime = "";
                startTime.setText("");
                endTime.setText("");
                break;
            case 13:
                ninetyButton.setChecked(true);
                mStartTime = "";
                mEndTime = "";
                startTime.setText("");
                endTime.setText("");
                break;
            case 15:
                allButton.setChecked(true);
                mStartTime = "";
                mEndTime = "";
                startTime.setText("");
                endTime.setText("");
                break;
        }
        switch (this.platForm) {
            case 0:
                tradePlatfromGroup.check(R.id.tradePlatfrom_all_radio);
                break;
            case 4:
                tradePlatfromGroup.check(R.id.tradePlatfrom_MT4_radio);
                break;
            case 5:
                tradePlatfromGroup.check(R.id.tradePlatfrom_MT5_radio);
                break;
        }
    }


    /**
     * Sets only the platform code and its button, leaving tag and date state as they are. Codes
     * other than 0, 4 and 5 are stored but check no button.
     */
    public void upDateTradeType(int platForm) {
        this.platForm = platForm;
        switch (this.platForm) {
            case 0:
                tradePlatfromGroup.check(R.id.tradePlatfrom_all_radio);
                break;
            case 4:
                tradePlatfromGroup.check(R.id.tradePlatfrom_MT4_radio);
                break;
            case 5:
                tradePlatfromGroup.check(R.id.tradePlatfrom_MT5_radio);
                break;
        }
    }
}
