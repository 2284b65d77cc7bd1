/*
 * Handles confirmation of the first card-check dialog by opening a second one that shows the
 * holder's display name and the entered card number, with a SkipCardCheckListener on its confirm
 * button.
 */
package com.brirorex.app_new.activity;

import android.view.View;

import com.brirorex.app_new.R;
import com.brirorex.app_new.utils.DialogUtils;

import java.util.HashMap;

class CardCheckListener implements View.OnClickListener {
    final AddBankActivity activity;
    final HashMap cardInfo;

    CardCheckListener(AddBankActivity activity, HashMap cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.infoBean, which the user/info reply has set by the time a 406 reply can
        // arrive.
        DialogUtils.showTextDialogFull(activity, activity.resources.getString(R.string.addbank_secondhint) + "[" + activity.infoBean.getDisplayName() + "] [" + cardInfo.get("cardNumber") + "]",
                null, false, null, new SkipCardCheckListener(this), null);
    }
}
