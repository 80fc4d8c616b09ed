/*
 * Handles the change-password form. modpsw, bound from the layout, validates the three fields
 * locally. Only then does it post the old, new and confirm values with the stored uid to
 * pswd_update, and ModifyPswCallback handles the reply.
 */
package com.quanevan.explorers.activity.mine;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModificationPSWActivity extends BaseActivity2 {
	private EditText oldPswEdit;
	private EditText newPswEdit;
	private EditText confirmPswEdit;

	@Override
	public void handleMessage(Message msg) {
		
	}
	@Override
	public void initView() {
		setContentView(R.layout.activity_modification_psw);
		aq.id(R.id.title_bar).text("修改密码");
		oldPswEdit = (EditText) findViewById(R.id.oldPsw);
		newPswEdit = (EditText) findViewById(R.id.newPsw);
		confirmPswEdit = (EditText) findViewById(R.id.confirmPsw);
	}
	@Override
	public void initListener() {
		
	}
	/**
	 * Checks run in order and stop at the first failure, so only one toast shows. Values are
	 * trimmed, so input of only spaces counts as empty.
	 */
	public void modpsw(View view) {
		String oldPsw = oldPswEdit.getText().toString().trim();
		String newPsw = newPswEdit.getText().toString().trim();
		String confirmPsw = confirmPswEdit.getText().toString().trim();
		if (TextUtils.isEmpty(oldPsw)) {
			showToast("旧密码不能为空！");
			oldPswEdit.requestFocus();
			return;
		} else if (TextUtils.isEmpty(newPsw)) {
			showToast("密码不能为空！");
			newPswEdit.requestFocus();
		} else if (TextUtils.isEmpty(confirmPsw)) {
			showToast("确认密码不能为空！");
			confirmPswEdit.requestFocus();
		} else if (!newPsw.equals(confirmPsw)) {
			showToast("两次密码不一致！");
			confirmPswEdit.requestFocus();
		} else if (!(newPsw.length() >= 6) || !(confirmPsw.length() >= 6)) {
			showToast("密码最低应为6位数！");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// uid is read with an empty default, so a missing uid is sent as an empty id.
			params.put("id", String.valueOf(PreferencesUtil.getData("uid", "")));
			params.put("ps1", oldPsw);
			params.put("ps2", newPsw);
			params.put("ps3", confirmPsw);
			aq.progress(createLoadingDialog("正在加载,请稍后!"))
			.ajax(ApiUrls.apiPrefixUrl + "pswd_update", params,
					JSONObject.class, new ModifyPswCallback(this));
		}
	}
}
