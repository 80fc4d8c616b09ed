package com.ixletro.engine.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanevan.bslibrary.library.base.AppManager;

/**
 * Base of the player screens: registered with AppManager, builds itself in initViews(); leaving
 * with Back cancels playback through onCancelPlayback().
 */
public abstract class BaseEngineActivity extends FragmentActivity {

    public abstract void initViews();

    /** Back was pressed: the subclass stops what it plays or loads. */
    protected void onCancelPlayback() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initViews();
    }

    @Override
    public void onBackPressed() {
        onCancelPlayback();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
