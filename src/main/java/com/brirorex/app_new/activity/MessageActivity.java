/*
 * Displays the message layout over the lock screen, turning the screen on and keeping it on while
 * shown. attachBaseContext wraps the base context with ContextWrapperUtils.
 * applyOverrideConfiguration copies that base context's configuration into any override, so
 * resources follow the wrapped context.
 */
package com.brirorex.app_new.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brirorex.app_new.R;

import lib.context.wrapper.support.core.ContextWrapperUtils;

public class MessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag", "onCreate:启动了消息内容的activity ");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_message);

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // A null override is passed on unchanged.
        if (overrideConfiguration != null) {
            Resources baseResources = getBaseContext().getResources();
            // Override the resource configuration with ours, so we will use app
            // configuration instead of system.
            overrideConfiguration.setTo(baseResources.getConfiguration());
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }


}
