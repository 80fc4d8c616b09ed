/*
 * Screen for changing the account email. The submit button calls updateEmail, which reads the
 * field and rejects empty or malformed input with a toast. Otherwise it builds a request URL from
 * ApiUrls.indexQueryUrl with the user's uid and the new email, shows a loading text and sends the
 * request through JsonRequester. EmailResponseCallback then closes the screen on success.
 */
package com.quanevan.explorers.activity.mine;

import android.widget.Button;
import android.widget.EditText;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.HashMap;

/**
 * 设置邮箱
 * 
 */
public class UpdateEmailActivity extends BaseActivity2 {
	private String email;
	private EditText emailEdit;
	private Button submitButton;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_email_binder);
		// titleBar is an inherited field from BaseActivity2.
		titleBar = (WXTitle) findViewById(R.id.title_reg_updateemail);
		titleBar.setTitleText("");
		// Title item 1 gets the back image and closes the screen through EmailCloseListener.
		titleBar.setBackgroundResourceAt(1, R.drawable.f025);
		titleBar.getTextView(1).setOnClickListener(
				new EmailCloseListener(this));
		emailEdit = (EditText) findViewById(R.id.et_email);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new EmailSubmitListener(this));
	}

	final void updateEmail() {
		email = emailEdit.getText().toString();
		// Emptiness is checked before format, so each case gets its own toast and no request is
		// sent.
		if (StringUtils.isEmpty(email)) {
			ToastUtil.showVibratingToast("");
		} else if (!StringUtils.isEmail(email)) {
			ToastUtil.showVibratingToast("");
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("", "index");
			params.put("", "update_email");
			params.put("uid", PreferencesUtil.getData("uid", "").toString());
			params.put("email", email);
			String url = StringUtils.buildUrl(ApiUrls.indexQueryUrl, params);
			// EmailResponseCallback dismisses this loading text in both outcomes.
			showLoadingText("正在修改邮箱!");
			JsonRequester requester = new JsonRequester();
			requester.request(url, new EmailResponseCallback(this));
		}

	}

}
