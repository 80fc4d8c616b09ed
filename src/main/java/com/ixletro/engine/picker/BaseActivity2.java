package com.ixletro.engine.picker;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.r;

import com.ixletro.engine.JoyApplication;
import com.ixletro.engine.R;
import com.ixletro.engine.viewdao.StatusBarUtils;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.dialog.LoadingDialog;

/**
 * Base for activities registered with ActivityCollector and locked to portrait. The current
 * loading dialog is held in loadingDialog.
 */
public abstract class BaseActivity2 extends FragmentActivity {
    /**
     * 初始化fragmentManager
     */
    protected r fragmentManager;

    protected LoadingDialog loadingDialog = null;
    //公共标题
    public WXTitle titleBar = null;

    private void initBase() {
        ActivityCollector.getInstance().addActivity(this);
        fragmentManager = f();
    }
    //加载界面对话框



    public void showLoading(String message,boolean isCanceled) {
        // Each call builds a new dialog and replaces the reference, so only the latest one can be
        // closed through dismissLoading.
        loadingDialog=new LoadingDialog(this,android.R.style.Theme_Holo_Dialog);
        loadingDialog.setCancelable(isCanceled);
        loadingDialog.setLoadingMessage(message);
        loadingDialog.show();
    }

    //显示加载对话框
    public void showMessageDialog(String message) {
        loadingDialog=new LoadingDialog(this,android.R.style.Theme_Holo_Dialog);
        loadingDialog.setLoadingMessage(message);
        loadingDialog.show();
    }


    //初始化数据
    public abstract void initData();

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        // A second call does nothing because the reference is cleared after the first dismissal.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration and the fragment manager are set up before initData so subclasses can use
        // them there.
        initBase();
        initData();
        // Runs after initData, so the status bar colour is applied after subclass initialization.
        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.stusbar_bg));
    }

    @Override
    protected void onDestroy() {
        // Failures here are only logged, so the dialog is still dismissed and super.onDestroy
        // still runs.
        try {
            setContentView(R.layout.none);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The queue is null until JoyApplication.onCreate has run. Cancelling by the application
        // context stops every request tagged with it, not just this activity's.
        if (JoyApplication.getVolleyQueue() != null) {
            JoyApplication.getVolleyQueue().cancelAll(JoyApplication.getAppContext());
        }

    }
}
