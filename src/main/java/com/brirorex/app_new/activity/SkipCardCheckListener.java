/*
 * Confirming the second dialog resends the add request on the same card map with skipCardCheck set
 * to true.
 */
package com.brirorex.app_new.activity;

import android.view.View;

import com.brirorex.app_new.http.HttpHelper;

import java.util.Collections;

class SkipCardCheckListener implements View.OnClickListener {
    final CardCheckListener cardCheckListener;

    SkipCardCheckListener(CardCheckListener cardCheckListener) {
        this.cardCheckListener = cardCheckListener;
    }

    @Override
    public void onClick(View v) {
        cardCheckListener.activity.showLoading();
        // Writes into the map that CardCheckListener captured, so the resend reuses the card data
        // entered earlier.
        cardCheckListener.cardInfo.put("skipCardCheck", true);
        HttpHelper.postParams("bankAccount/add", cardCheckListener.cardInfo, cardCheckListener.activity.responseHandler);
        Collections.addAll(cardCheckListener.activity.pendingRequests, new String[]{"pay/transLogs"});
        // Set after sending, so a further 406 reply no longer reopens the dialogs.
        cardCheckListener.activity.skipCardCheck = true;
    }
}
