/*
 * Screen that only sets the remote library layout; its initData and handleMessage hooks have empty
 * bodies.
 */
package com.quanevan.explorers.radiostation;

import android.os.Message;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;

public class RadioDownloadActivity extends BaseActivity2 {

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_remote_library);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
