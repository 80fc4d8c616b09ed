/*
 * Click handler for the registration submit button; register runs only after validateInput returns
 * true, so a form that fails the check never reaches the server.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class RegSubmitListener implements View.OnClickListener {
    final RegActivity regActivity;

    RegSubmitListener(RegActivity regActivity) {
        this.regActivity = regActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.regActivity.validateInput()) {
            this.regActivity.register();
        }
    }
}
