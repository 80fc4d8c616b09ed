/*
 * Click handler on the account screen that starts PaySeActivity with a "back" extra of 1. The
 * account screen is not finished, so it stays beneath the pay screen.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.pay.PaySeActivity;

class OpenPayListener implements View.OnClickListener {
    final AccountManageActivity accountActivity;

    OpenPayListener(AccountManageActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.accountActivity, PaySeActivity.class);
        intent.putExtra("back", 1);
        this.accountActivity.startActivity(intent);
    }
}
