/*
 * Shows the registration-success screen. On creation it finishes both earlier registration screens
 * through their static instance fields; skiplogin opens login and closes this screen.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;

public class RegSucceedActivity extends BaseActivity2 {
	@Override
	public void handleMessage(Message msg) {
		
	}
	@Override
	public void initView() {
		setContentView(R.layout.registration_succeed);
		aq.id(R.id.title_bar).text("注册成功");
		// Both static instances must already be set, meaning both screens were created in this
		// process.
		RegisterActivity.instance.finish();
		RegUpLoadingActivity.instance.finish();
	}

	@Override
	public void initListener() {
		
	}

	public void skiplogin(View view) {
		Intent intent5 = new Intent(getApplicationContext(),LoginActivity.class);
		intent5.putExtra("where", R.id.regularLogin);
		startActivity(intent5);
		finish();
	}
}
