/*
 * Click handler for the email screen's submit button; it only forwards to updateEmail, which
 * checks the input and sends the request only when the input passes.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class EmailSubmitListener implements View.OnClickListener {
    final UpdateEmailActivity updateEmailActivity;

    EmailSubmitListener(UpdateEmailActivity updateEmailActivity) {
        this.updateEmailActivity = updateEmailActivity;
    }

    @Override
    public void onClick(View v) {
        this.updateEmailActivity.updateEmail();
    }
}
