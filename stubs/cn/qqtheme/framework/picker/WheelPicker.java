/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: what its pickers
 * share, the cancel and submit button texts. The colour and divider settings are kept but the
 * platform's dialogs, which the pickers hand on to, draw in the app's theme.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {

    protected final Activity activity;
    protected CharSequence cancelText;
    protected CharSequence submitText;
    private int cancelTextColor;
    private int submitTextColor;
    private int textColor;
    private int labelTextColor;
    private WheelView.DividerConfig dividerConfig;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        this.cancelText = activity.getString(android.R.string.cancel);
        this.submitText = activity.getString(android.R.string.ok);
    }

    public void setCancelText(CharSequence text) {
        this.cancelText = text;
    }

    public void setSubmitText(CharSequence text) {
        this.submitText = text;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        this.dividerConfig = config;
    }

    public abstract void show();
}
