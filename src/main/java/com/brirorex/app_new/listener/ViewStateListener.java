/*
 * Contract for a screen that switches among loading, empty, error, network-error and content
 * states, shows a numbered state, and retries a failed load.
 */
package com.brirorex.app_new.listener;

import android.view.View;

public interface ViewStateListener {
    void showState(int stateNumber);

    void showLoading();

    void showEmpty();

    void showError();

    void retry();

    void showNetworkError();

    void showContent(View view);

    void hideLoading();
}
