/*
 * Does the domain lookup off the main thread. It calls DomainSelector.fetchDomains, and on failure
 * puts back the four host values SplashActivity saved. It logs the elapsed milliseconds with the
 * outcome, then posts message 1002 to the activity's handler so the rest runs on the UI thread.
 */
package com.quanevan.explorers.activity;

import android.os.Message;

import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DomainSelector;
import com.ixletro.engine.utils.Logger;

class SplashCheckThread extends Thread {
    final SplashActivity activity;

    SplashCheckThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        DomainSelector selector = new DomainSelector();
        boolean isLoadSuccess = selector.fetchDomains();
        if (!isLoadSuccess) {
        	// After a failed fetch, the hosts in effect are the ones captured in
        	// SplashActivity.onCreate.
        	ApiUrls.primaryHost = SplashActivity.savedPrimaryHost;
			ApiUrls.apiHost = SplashActivity.savedApiHost;
			ApiUrls.socketHost = SplashActivity.savedSocketHost;
			ApiUrls.galleryHost = SplashActivity.savedGalleryHost;
			
		}
        Logger.log("耗时==" + (System.currentTimeMillis() - start) + "毫秒"
                + (isLoadSuccess ? "成功" : "失败"));
        // obj carries the boxed result, but the 1002 case in SplashHandler does not read it.
        Message msg = new Message();
        msg.what = 1002;
        msg.obj = isLoadSuccess;
        activity.handler.sendMessage(msg);
    }
}
