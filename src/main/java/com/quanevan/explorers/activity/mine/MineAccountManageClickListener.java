/*
 * Click handler on the mine screen that starts AccountManageActivity with no extras, leaving the
 * mine screen on the back stack.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.view.View;

class MineAccountManageClickListener implements View.OnClickListener {

    private final MineActivity mineActivity;

    MineAccountManageClickListener(MineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mineActivity.startActivity(new Intent(mineActivity, AccountManageActivity.class));
    }
}
