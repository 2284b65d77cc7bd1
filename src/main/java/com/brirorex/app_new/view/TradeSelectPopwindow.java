/*
 * Popup with three radio choices that reports the chosen code (12, 13 or 15) through
 * OnTypeClickListener and then closes itself. The constructor inflates the layout, pre-checks the
 * radio matching the passed code, attaches the change listener and then configures the window; the
 * caller still has to display it. Because the initial check happens before the listener exists, it
 * does not trigger a callback, whereas upCheck runs after and can.
 */
package com.brirorex.app_new.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.SimplePopItem;

import java.util.HashMap;

public class TradeSelectPopwindow extends PopupWindow {

	private View mContentView;

	private LayoutInflater mInflater;

	private Activity mActivity;

	private String mStartTime, mEndTime;

	private OnTypeClickListener mListener;

	private int timeSelect = 2;

	RadioButton mThirtyDayRadio, mNinetyDayRadio, mAllDayRadio;

	RadioGroup mInoutRadio;

	/**
	 * Code of the radio checked at construction; only 12, 13 and 15 select a radio.
	 */
	private int mDateType = 15;

	private HashMap<RadioButton, SimplePopItem> mTimeSelectMap;

	public TradeSelectPopwindow(Activity mActivity,
			OnTypeClickListener listener, int mDateType) {
		super();
		this.mActivity = mActivity;
		this.mListener = listener;
		this.mDateType = mDateType;
		this.mInflater = (LayoutInflater) mActivity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		initView();
	}

	private void initListener() {
		// Each radio maps to a fixed code; a missing listener only skips the callback, the popup
		// still dismisses.
		mInoutRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.thirtyDay_radio:
							if (mListener != null) {
								mListener.onTypeSelect(12);
							}
							break;
						case R.id.ninetyDay_radio:
							if (mListener != null) {
								mListener.onTypeSelect(13);
							}
							break;
						case R.id.allDay_radio:
							if (mListener != null) {
								mListener.onTypeSelect(15);
							}
							break;
						// Any other id, such as -1 after the group is cleared, returns without
						// notifying or dismissing.
						default:
							return;
						}
						dismiss();
					}
				});
	}

	private void initView() {
		mTimeSelectMap = new HashMap<RadioButton, SimplePopItem>();
		mContentView = mInflater.inflate(R.layout.transelect_pop, null);
		mThirtyDayRadio = mContentView.findViewById(R.id.thirtyDay_radio);
		mNinetyDayRadio = mContentView.findViewById(R.id.ninetyDay_radio);
		mAllDayRadio = mContentView.findViewById(R.id.allDay_radio);
		mInoutRadio=mContentView.findViewById(R.id.inout_radio);
		// Checked before initListener runs, so this preselection sends no callback; any other code
		// leaves no radio checked.
		switch (mDateType) {
		case 12:
			mThirtyDayRadio.setChecked(true);
			break;
		case 13:
			mNinetyDayRadio.setChecked(true);
			break;
		case 15:
			mAllDayRadio.setChecked(true);
			break;
		}
		initListener();
		show();
	}

	/**
	 * Only configures the window (content, full width, wrapped height, focusable, outside touches)
	 * and does not display it.
	 */
	private void show() {
		// 设置弹出窗体的View
		setContentView(mContentView);
		// 设置弹出窗体的宽
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		setOutsideTouchable(true);
		// 点back键和其他的地方使其消失
		setBackgroundDrawable(new BitmapDrawable());
		// Consuming ACTION_OUTSIDE here keeps that event from reaching the popup's own touch
		// handling; all other events pass through.
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * Runs with the listener attached, so changing the checked radio notifies the listener and
	 * dismisses the popup; re-checking the current radio or passing another code changes nothing.
	 */
	public void upCheck(int type) {
		switch (type) {
		case 12:
			mThirtyDayRadio.setChecked(true);
			break;
		case 13:
			mNinetyDayRadio.setChecked(true);
			break;
		case 15:
			mAllDayRadio.setChecked(true);
			break;
		}
	}

	public interface OnTypeClickListener {
		void onTypeSelect(int dateType);
	}
}
