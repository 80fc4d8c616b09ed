/*
 * Click handler on the email screen's title bar back item; a tap finishes the email activity, so
 * the screen closes without submitting anything.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class EmailCloseListener implements View.OnClickListener {
    final UpdateEmailActivity updateEmailActivity;

    EmailCloseListener(UpdateEmailActivity updateEmailActivity) {
        this.updateEmailActivity = updateEmailActivity;
    }

    @Override
    public void onClick(View v) {
        this.updateEmailActivity.finish();
    }
}
