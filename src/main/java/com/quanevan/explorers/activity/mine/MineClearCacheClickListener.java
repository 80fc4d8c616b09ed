/*
 * Clears app data from the mine screen. It shows a loading indicator, clears the cache, stops
 * RadioService and deletes all ProductInfo rows. One second later, ClearCacheRunnable refreshes
 * the size label and hides the indicator.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.radiostation.ProductInfo;
import com.quanevan.explorers.radiostation.RadioService;
import com.quanevan.explorers.util.CacheUtils;

class MineClearCacheClickListener implements View.OnClickListener {

    /**
     * Package-visible so ClearCacheRunnable can reach the activity through this listener.
     */
    final MineActivity mineActivity;

    MineClearCacheClickListener(MineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void onClick(View view) {

        mineActivity.showLoading("正在清除,请稍后~", true);
        CacheUtils.clearAppCache(mineActivity.context);
        mineActivity.stopService(new Intent(APPContext.applicationContext, RadioService.class));
        try {
            // A failed delete is swallowed, so the delayed refresh is still posted.
            mineActivity.dbUtils.deleteAll(ProductInfo.class);
        } catch (Exception e) {

        }
        new Handler().postDelayed(new ClearCacheRunnable(this), 1000);
    }
}
