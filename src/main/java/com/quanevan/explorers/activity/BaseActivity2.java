package com.quanevan.explorers.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.StorageUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

/**
 * Base of the app's screens: the engine base (portrait, registry, one loading dialog) plus aq and
 * context, set before the init hooks run. Every loading/progress call below acts on the engine
 * base's one dialog, so whichever close call a screen makes closes what it opened.
 */
public abstract class BaseActivity2 extends com.ixletro.engine.picker.BaseActivity2 {
	public AQuery aq;
	public AQuery aQuery;
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		aq = aQuery = new AQuery(this);
		context = this;
		// The engine base runs initViews(); a screen overrides either initView or initViews.
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initListener();
		initListeners();
		onPostInit();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	public void initView() {
	}

	@Override
	public void initViews() {
	}

	public void initData() {
	}

	public void initListener() {
	}

	public void initListeners() {
	}

	public void onPostInit() {
	}

	public void releaseResources() {
	}

	public abstract void handleMessage(Message msg);

	public void showToast(String msg) {
		ToastUtil.showToast(msg);
	}

	public void showMessage(String msg) {
		showToast(msg);
	}

	public void showProgress(String msg, boolean cancelable) {
		showLoading(msg, cancelable);
	}

	public void showProgressDialog(String msg, boolean cancelable) {
		showLoading(msg, cancelable);
	}

	public void hideLoading() {
		dismissLoading();
	}

	public void dismissProgress() {
		dismissLoading();
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	/** The one dialog, unshown, for AQuery.progress to show and dismiss. */
	public Dialog createLoadingDialog(String msg) {
		return loadingDialog(msg);
	}

	public Dialog createProgressDialog(String msg) {
		return loadingDialog(msg);
	}

	public Dialog progressDialog(String msg) {
		return loadingDialog(msg);
	}

	public String getInputText(EditText edit) {
		return StringUtils.getText(edit);
	}

	public boolean hasSdCard() {
		return StorageUtil.hasSdCard();
	}

	public void log(String msg) {
		Logger.log(msg);
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void back(View view) {
		finish();
	}

	/** Called right after finish(): the keyboard of the closed screen goes too. */
	public void afterFinish() {
		hideKeyboard();
	}

	public int getAppVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public int getVersionCode(Context ctx) {
		return getAppVersion(ctx);
	}

	public String getVersionName(Context ctx) {
		return com.ixletro.engine.utils.PackageInfoUtil.getVersionName(ctx);
	}
}
