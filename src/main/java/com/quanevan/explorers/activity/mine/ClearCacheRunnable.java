/*
 * Runs after the clear-cache click's delay to refresh the cache-size label from a recomputed
 * total, then hides the loading indicator and shows a completion toast.
 */
package com.quanevan.explorers.activity.mine;

import com.quanevan.explorers.util.CacheUtils;

class ClearCacheRunnable implements Runnable {

    private final MineClearCacheClickListener clearCacheListener;

    ClearCacheRunnable(MineClearCacheClickListener listener) {
        clearCacheListener = listener;
    }

    @Override
    public void run() {
        // If computing the size throws, the label, indicator and toast are all skipped and the
        // error is only logged.
        try {
            clearCacheListener.mineActivity.cacheText.setText("当前缓存" + CacheUtils.getTotalCacheSize(clearCacheListener.mineActivity.context));
            clearCacheListener.mineActivity.hideLoading();
            clearCacheListener.mineActivity.showToast("清除完成");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
