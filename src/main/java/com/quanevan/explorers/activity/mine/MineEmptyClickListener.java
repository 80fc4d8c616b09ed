/*
 * Click handler for the mine screen whose onClick body is empty, so a tap on its view does
 * nothing.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class MineEmptyClickListener implements View.OnClickListener {

    private final MineActivity mineActivity;

    MineEmptyClickListener(MineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
