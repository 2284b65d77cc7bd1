/*
 * Callback that receives page progress and titles from the Tencent SDK WebView.
 */
package com.brirorex.app_new.listener2;

import com.tencent.smtt.sdk.WebView;

public interface WebViewListener {

    public void onProgressChanged(WebView view, int newProgress);

    public void onReceivedTitle(WebView view, String title);
}
