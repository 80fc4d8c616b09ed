/*
 * Runs the first registration step. initView binds the form and underlines the agreement link, and
 * initListener opens the agreement through OpenAgreementListener. reg_next validates the form and
 * passes name, password and mail as extras to RegUpLoadingActivity. instance stays static so
 * RegSucceedActivity can finish this screen later.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.ixletro.engine.utils.StringUtils;

public class RegisterActivity extends BaseActivity2 {
	private TextView agreementLink;
	private EditText nameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText emailEdit;
	private CheckBox agreeCheck;
	/**
	 * Set in initView; RegSucceedActivity calls finish on it.
	 */
	public static RegisterActivity instance;
	@Override
	public void handleMessage(Message msg) {
		
    }
	@Override
	public void initView() {
		setContentView(R.layout.activity_register);
		aq.id(R.id.title_bar).text("注册");
		instance=this;
		agreementLink = (TextView) findViewById(R.id.agreement);
		nameEdit = (EditText) findViewById(R.id.register_name);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		confirmEdit = (EditText) findViewById(R.id.confirm_password);
		emailEdit = (EditText) findViewById(R.id.register_email);
		agreeCheck = (CheckBox) findViewById(R.id.cb_agree);
		agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementLink.setText("注册协议");
		agreementLink.setTextColor(getResources().getColor(R.color.agreement_text_color));
	}

	@Override
	public void initListener() {
		agreementLink.setOnClickListener(new OpenAgreementListener(this));
	}

	/**
	 * All fields are trimmed and the first failing check wins. Unlike RegActivity, there is no
	 * minimum username length.
	 */
	public void reg_next(View view) {
		String name = nameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String confirmPassword = confirmEdit.getText().toString().trim();
		String mail = emailEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast("用户名不能为空！");
			nameEdit.requestFocus();
			return;
		} else if (TextUtils.isEmpty(password)) {
			showToast("密码不能为空！");
			passwordEdit.requestFocus();
		} else if (TextUtils.isEmpty(confirmPassword)) {
			showToast("确认密码不能为空！");
			confirmEdit.requestFocus();
		} else if (TextUtils.isEmpty(mail)) {
			showToast("邮箱不能为空！");
			emailEdit.requestFocus();
		} else if (!StringUtils.isEmailFormat(mail)) {
			showToast("邮箱格式不正确！");
			emailEdit.requestFocus();
		} else if (mail.substring(0, mail.indexOf("@")).length() > 64) {
			showToast("邮箱长度不能超过64个字符");
			emailEdit.requestFocus();
		} else if (!password.equals(confirmPassword)) {
			showToast("两次密码不一致！");
			confirmEdit.requestFocus();
		} else if (!(password.length() >= 6) || !(confirmPassword.length() >= 6)) {
			showToast("密码最低应为6位数！");
		} else if (!agreeCheck.isChecked()) {
			showToast("请同意注册协议");
		} else {
			// Only values pass on at this point; the registration request is sent by the next
			// screen.
			Intent intent4 = new Intent(getApplicationContext(),
					RegUpLoadingActivity.class);
			intent4.putExtra("name", name);
			intent4.putExtra("password", password);
			intent4.putExtra("mail", mail);
			startActivity(intent4);
		}
	}
}
