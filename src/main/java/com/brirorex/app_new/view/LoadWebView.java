/*
 * A FrameLayout that creates a BridgeWebView filling it, with a thin horizontal progress bar on
 * top. The chrome client moves the bar with load progress and hides it at 100. It also forwards
 * progress and title changes to each listener added through addOnWebViewLoadingListener, in the
 * order they were added.
 */
package com.brirorex.app_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.listener2.WebViewListener;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bridge web view with a progress bar over it that shows while a page loads.
 */
public class LoadWebView extends FrameLayout {

    private final BridgeWebView webView;
    private final ProgressBar progressBar;
    private final List<WebViewListener> listeners = new ArrayList<>();

    public LoadWebView(Context context) {
        this(context, null);
    }

    public LoadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Added after the web view, so it is drawn above it; the height of 8 is in pixels.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Any value under 100 shows the bar, so a new load makes it reappear after an
                // earlier load hid it.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
                for (WebViewListener listener : listeners) {
                    // The listeners take the SDK WebView type, so the view passed in is cast to
                    // it.
                    listener.onProgressChanged((WebView) view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                for (WebViewListener listener : listeners) {
                    listener.onReceivedTitle((WebView) view, title);
                }
            }
        });
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Listeners are never removed, and the same listener added twice is called twice.
     */
    public void addOnWebViewLoadingListener(WebViewListener listener) {
        listeners.add(listener);
    }
}
