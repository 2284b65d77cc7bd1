package com.brirorex.app_new.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through and drops the repeats within the next second.
 */
public abstract class OnClickListenerWrapper implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        // uptimeMillis ignores wall-clock changes. A click 999 ms after the last accepted one is
        // dropped; at 1000 ms it passes.
        long time = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && time - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks restart the one-second window.
        lastClickTime = time;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
