package com.ixletro.engine.picker;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixletro.engine.JoyApplication;
import com.ixletro.engine.R;
import com.ixletro.engine.viewdao.StatusBarUtils;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.dialog.LoadingDialog;
import com.quanevan.bslibrary.library.base.AppManager;

/**
 * Base for activities registered with AppManager and locked to portrait. The current
 * loading dialog is held in loadingDialog.
 */
public abstract class BaseActivity2 extends FragmentActivity {
    /**
     * 初始化fragmentManager
     */
    protected FragmentManager fragmentManager;

    protected LoadingDialog loadingDialog = null;
    //公共标题
    public WXTitle titleBar = null;

    private void initBase() {
        AppManager.getInstance().addActivity(this);
        fragmentManager = getSupportFragmentManager();
    }
    //加载界面对话框



    public void showLoading(String message,boolean cancelable) {
        // One dialog per screen: every show reuses it, so one dismissLoading closes it.
        loadingDialog(message).setCancelable(cancelable);
        loadingDialog.show();
    }

    /**
     * The screen's one loading dialog with its message set, not shown.
     */
    protected LoadingDialog loadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog=new LoadingDialog(this,android.R.style.Theme_Holo_Dialog);
        }
        loadingDialog.setLoadingMessage(message);
        return loadingDialog;
    }

    //显示加载对话框
    public void showMessageDialog(String message) {
        showLoading(message, true);
    }

    public void showLoadingText(String message) {
        showMessageDialog(message);
    }

    //初始化界面
    public abstract void initViews();

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void closeProgressDialog() {
        dismissLoading();
    }

    public void hideKeyboard() {
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration and the fragment manager are set up before initViews so subclasses can use
        // them there.
        initBase();
        initViews();
        // Runs after initViews, so the status bar colour is applied after subclass initialization.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.stusbar_bg));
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
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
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
