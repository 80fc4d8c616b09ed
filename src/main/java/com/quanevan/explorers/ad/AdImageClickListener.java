/*
 * Click listener for the countdown dialog's ad image that forwards each click to that dialog's
 * click callback.
 */
package com.quanevan.explorers.ad;

import android.view.View;

class AdImageClickListener implements View.OnClickListener {
    final CountdownAdDialog dialog;

    AdImageClickListener(CountdownAdDialog countdownAdDialog) {
        this.dialog = countdownAdDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onAdClicked();
    }
}
