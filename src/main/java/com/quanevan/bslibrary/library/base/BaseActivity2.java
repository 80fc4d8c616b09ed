/*
 * Provides a base for portrait-only activities: it sets up shared helpers, calls the subclass
 * hooks, colours the status bar, and offers toast, progress-dialog and navigation helpers.
 * onCreate fills the public fields before calling initViews and then initData, so both hooks can
 * use query, handler, resources and inflater. Messages sent through handler arrive in the
 * subclass's handleMessage on the main thread.
 */
package com.quanevan.bslibrary.library.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;

public abstract class BaseActivity2 extends FragmentActivity {
    /**
     * Obtained from handler in onCreate, so its target is already handler.
     */
    public Message message;

    public Context appContext;

    public AQuery query;

    public Resources resources;

    public LayoutInflater inflater;

    public ActivityHandler handler;

    /**
     * One toast is reused so that repeated calls replace the text on screen instead of queueing
     * new toasts.
     */
    private Toast toast;

    private ProgressDialog progressDialog;

    private String className;

    /**
     * Creates the dialog lazily on first use; touching outside the dialog never dismisses it.
     */
    private void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    public String getTrimmedText(EditText editText) {
        // Returns an empty string for a null field, so callers never need a null check.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public void showProgress(String content, boolean isShow) {
        ensureProgressDialog();
        // isShow decides whether the back key may cancel the dialog.
        progressDialog.setCancelable(isShow);
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    public void openActivity(Class<?> pClass) {
        try {
            startActivity(newIntent(pClass));
        } catch (ActivityNotFoundException e) {
            // A target that is not declared is reported to the user as a toast instead of
            // crashing.
            showShortToast(e.getMessage());
        }
    }

    public void showShortToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }

    /**
     * Takes a View so a layout can name it as a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        className = getClass().getName();
        // Registers this activity with AppManager before any hook runs.
        AppManager.getInstance().addActivity(this);
        query = new AQuery(this);
        appContext = getApplicationContext();
        handler = new ActivityHandler(this);
        message = handler.obtainMessage();
        resources = getResources();
        inflater = getLayoutInflater();
        // initViews runs before initData so that data loading can use the views it has set up.
        initViews();
        initData();

    //设置statusBar颜色  两个参数：  1.上下文  2.颜色值
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#34c083"));
    }

    public Intent newIntent(Class<?> pClass) {
        return new Intent(getApplicationContext(), pClass);
    }

    public void showLongToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        toast.setText(str);
        toast.show();
    }

    /**
     * Safe to call when no dialog was ever shown; it does nothing then.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract void initViews();

    public abstract void initData();

    public abstract void handleMessage(Message message);
}
