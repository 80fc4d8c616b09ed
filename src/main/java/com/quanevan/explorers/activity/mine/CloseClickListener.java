/*
 * Click handler that closes the account management screen it was built with, by finishing that
 * activity each time the bound view is tapped.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AccountManageActivity accountActivity;

    CloseClickListener(AccountManageActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        this.accountActivity.finish();
    }
}
