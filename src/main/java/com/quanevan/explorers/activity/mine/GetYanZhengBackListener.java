/*
 * Click handler that finishes the GetYanZheng activity it was built with, whenever its view is
 * tapped.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class GetYanZhengBackListener implements View.OnClickListener {

    private final GetYanZhengActivity getYanZhengActivity;

    GetYanZhengBackListener(GetYanZhengActivity activity) {
        getYanZhengActivity = activity;
    }

    @Override
    public void onClick(View v) {
        getYanZhengActivity.finish();
    }
}
