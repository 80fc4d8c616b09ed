/*
 * Click handler that forwards every tap to the GetYanZheng screen's requestVerifyEmail, which
 * holds the request logic.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class GetYanZhengSubmitListener implements View.OnClickListener {

    private final GetYanZhengActivity getYanZhengActivity;

    GetYanZhengSubmitListener(GetYanZhengActivity activity) {
        getYanZhengActivity = activity;
    }

    @Override
    public void onClick(View v) {
        getYanZhengActivity.requestVerifyEmail();
    }
}
