/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves: the app's web views are
 * the platform's WebView under the X5 name.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
