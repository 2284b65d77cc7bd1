/*
 * Builds a title bar for an Activity by inflating the top_toolbar layout and inserting it as the
 * first child of the activity's content view, but only when that content view is a LinearLayout.
 * The constructor does the insertion, looks up every child view once, and installs a default
 * left-side click that finishes the activity; the other methods then change icons, texts,
 * visibility and click handlers on those cached views. When the content view is not a LinearLayout
 * nothing is inflated, the view fields stay null, build returns null and the methods that check
 * isLinearLayout do nothing. Click handlers are only attached if the matching image or text is
 * visible at the time of the call, so set images and texts before their listeners.
 */
package com.brirorex.app_new.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.utils.TextStyleUtils;

public class TitleBuilder {

    private View view;

    /**
     * Decided once in the constructor; it is the guard most methods check before touching the view
     * fields, which are null when it is false.
     */
    private boolean isLinearLayout;

    private ImageView ivtoolbarleft;

    private TextView tvtoolbarleft;

    private ImageView ivtoolbarright;

    private TextView tvtoolbarright;

    private TextView tvtoolbarcenter;

    private RelativeLayout rltoolbarcenter;

    private LinearLayout lltoolbar;

    private LinearLayout rltoolbarleft;

    private RelativeLayout rltoolbarright;

    private ImageView ivSearchRight;

    /**
     * Inserts the bar at index 0 so it sits above the existing content, with full width and a
     * fixed height from the title_height dimension; the default back click is only attached if the
     * layout already shows a left icon or text.
     */
    @SuppressLint("WrongViewCast")

    public TitleBuilder(final Activity context) {
        View contentView = TextStyleUtils.getContentView(context);
        isLinearLayout = contentView instanceof LinearLayout;
        if (isLinearLayout) {
            LinearLayout viewParent = (LinearLayout) contentView;
            view = LayoutInflater.from(context).inflate(R.layout.top_toolbar, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.title_height)));
            viewParent.addView(view, 0);  //将title加在最顶层的布局
            lltoolbar = view.findViewById(R.id.ll_toolbar);

            rltoolbarright = view.findViewById(R.id.rl_toolbar_right);

            tvtoolbarright = view.findViewById(R.id.tv_toolbar_right);

            ivtoolbarright = view.findViewById(R.id.iv_toolbar_right);

            rltoolbarcenter = view.findViewById(R.id.rl_toolbar_center);

            tvtoolbarcenter = view.findViewById(R.id.tv_toolbar_center);

            rltoolbarleft = view.findViewById(R.id.rl_toolbar_left);

            tvtoolbarleft = view.findViewById(R.id.tv_toolbar_left);

            ivtoolbarleft = view.findViewById(R.id.iv_toolbar_left);
            ivSearchRight = view.findViewById(R.id.iv_toolbar_search);
            setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.finish();
                }
            });
        }
    }

    /**
     * Looks up the platform dimension named status_bar_height by name and returns its pixel size;
     * this does not depend on any builder state.
     */
    public static int getStatusBarHeight(Context context){
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
   
    public View build() {
        if (isLinearLayout) {
            return view;
        }
        return null;
    }
    
    /**
     * Returns the left icon only while it is VISIBLE, otherwise null, so callers can tell whether
     * an icon was set.
     */
    public ImageView getLeftImage() {
        if (!isLinearLayout) {
            return null;
        }
        ImageView leftImage = null;
        if (ivtoolbarleft.getVisibility() == View.VISIBLE) {
            leftImage = ivtoolbarleft;
        }
        return leftImage;
    }

    
    /**
     * Unlike the setters, this reads the cached view without checking isLinearLayout first.
     */
    public String getLeftText() {
        return tvtoolbarleft.getText().toString();
    }

    
    public ImageView getRightImage() {
        if (!isLinearLayout) {
            return null;
        }
        ImageView rightImage = null;
        if (ivtoolbarright.getVisibility() == View.VISIBLE) {
            rightImage = ivtoolbarright;
        }
        return rightImage;
    }

    
    public String getRightText() {
        return tvtoolbarright.getText().toString();
    }

    
    public String getTitleText() {
        return tvtoolbarcenter.getText().toString();
    }

    
    /**
     * INVISIBLE rather than GONE keeps the left area's space in the layout while hiding it and its
     * click target.
     */
    public void hideLeftSide() {
        if (!isLinearLayout) {
            return;
        }
        rltoolbarleft.setVisibility(View.INVISIBLE);
    }

    
    public void hideRightSide() {
        if (!isLinearLayout) {
            return;
        }
        rltoolbarright.setVisibility(View.INVISIBLE);
    }

    
    public void hideToolbar() {
        if (!isLinearLayout) {
            return;
        }
        lltoolbar.setVisibility(View.GONE);
    }

    
    /**
     * Shows the right icon only for a positive resource id and attaches the listener to the icon
     * itself, not to the right container; with icon 0 the icon is GONE and no listener is set.
     */
    public void setIvtoolbarrightOnClickListener(int icon, View.OnClickListener listener) {
        if (!isLinearLayout) {
            return;
        }
        ivtoolbarright.setVisibility(icon > 0 ? View.VISIBLE : View.GONE);
        ivtoolbarright.setImageResource(icon);
        if(ivtoolbarright.getVisibility() == View.VISIBLE)
            ivtoolbarright.setOnClickListener(listener);
    }
    
    /**
     * A non-positive id hides the icon, which later makes getLeftImage return null and
     * setLeftOnClickListener skip the left container.
     */
    public void setLeftImage(int icon) {
        if (!isLinearLayout) {
            return;
        }
        ivtoolbarleft.setVisibility(icon > 0 ? View.VISIBLE : View.GONE);
        ivtoolbarleft.setImageResource(icon);
    }

    
    /**
     * The listener goes on the whole left container, and only when its icon or text is visible at
     * this moment; calling this before setLeftImage or setLeftText leaves the container without
     * the new listener.
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        if (!isLinearLayout) {
            return;
        }
        if (ivtoolbarleft.getVisibility() == View.VISIBLE
                || tvtoolbarleft.getVisibility() == View.VISIBLE)
            rltoolbarleft.setOnClickListener(listener);
    }

    
    public void setLeftText(String text) {
        if (!isLinearLayout) {
            return;
        }
        // Empty or null text hides the view, e.g. setLeftText("") makes it GONE, so a later
        // setLeftOnClickListener depends only on the icon.
        tvtoolbarleft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvtoolbarleft.setText(text);
    }

    
    public void setRightImage(int icon) {
        if (!isLinearLayout) {
            return;
        }
        ivtoolbarright.setVisibility(icon > 0 ? View.VISIBLE : View.GONE);
        ivtoolbarright.setImageResource(icon);
    }

    
    public void setRightOnClickListener(View.OnClickListener listener) {
        if (!isLinearLayout) {
            return;
        }
        if (ivtoolbarright.getVisibility() == View.VISIBLE
                || tvtoolbarright.getVisibility() == View.VISIBLE)
            
                rltoolbarright.setOnClickListener(listener);
    }

    
    public void setRightText(String text) {
        if (!isLinearLayout) {
            return;
        }
        tvtoolbarright.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvtoolbarright.setText(text);
    }
    
    /**
     * Same pattern as the right icon, but for the separate search icon: a positive id shows it and
     * binds the listener, otherwise it is GONE.
     */
    public void setSearch(int icon, View.OnClickListener listener) {
        if (!isLinearLayout) {
            return;
        }
        ivSearchRight.setVisibility(icon > 0 ? View.VISIBLE : View.GONE);
        ivSearchRight.setImageResource(icon);
        if (ivSearchRight.getVisibility() == View.VISIBLE)
            ivSearchRight.setOnClickListener(listener);
    }

    
    public void setTitleBgRes(int res) {
        if (!isLinearLayout) {
            return;
        }
        lltoolbar.setBackgroundResource(res);
    }

    
    /**
     * Binds the whole center area, but only if the title text is currently visible, so
     * setTitleText with non-empty text must come first.
     */
    public void setTitleOnClickListener(View.OnClickListener listener) {
        if (!isLinearLayout) {
            return;
        }
        if (tvtoolbarcenter.getVisibility() == View.VISIBLE)
            rltoolbarcenter.setOnClickListener(listener);
    }

    
    public void setTitleText(String text) {
        if (!isLinearLayout) {
            return;
        }
        tvtoolbarcenter.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvtoolbarcenter.setText(text);
    }
}
