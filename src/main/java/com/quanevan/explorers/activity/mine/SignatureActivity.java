/*
 * Screen for editing the personal signature. initViews fills the text field from the sign extra
 * and wires the title bar's right text item to submitSignature. submitSignature rejects blank
 * input. Otherwise it posts the user's uid and the text to the sign_update endpoint with a loading
 * dialog, and SignatureUploadCallback handles the JSON reply.
 */
package com.quanevan.explorers.activity.mine;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置个人签名
 * 
 */
public class SignatureActivity extends BaseActivity2 {
	private WXTitle titleBar;
	private TextView rightButton;
	EditText signEdit;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_user_sign);

		titleBar = (WXTitle) findViewById(R.id.wxtitle);
		titleBar.setTitleText("");
		signEdit = (EditText) findViewById(R.id.et_sign);
		// Title bar item 5 serves as the submit button.
		rightButton = titleBar.getTextView(5);
		signEdit.setText("" + getIntent().getStringExtra("sign"));
		rightButton.setText("");
		rightButton.setTextSize(18);
		rightButton.setOnClickListener(new SignatureSubmitListener(this));
	}

	final void submitSignature() {
		// Blankness is checked on the trimmed text, so input of only spaces counts as empty, but
		// the untrimmed text is what gets sent.
		if (TextUtils.isEmpty(getInputText(signEdit).trim())) {
			showToast("您的签名为空哦！");
			signEdit.requestFocus();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("", PreferencesUtil.getData("uid", "").toString());
			params.put("", getInputText(signEdit));
			// AQuery's progress ties the loading dialog to this request, so the dialog closes when
			// the call completes.
			aq.progress(createLoadingDialog("正在加载,请稍后!"))
					.ajax(ApiUrls.apiPrefixUrl + "sign_update", params, JSONObject.class, new SignatureUploadCallback(this));
		}

	}

	@Override
	public void initData() {

	}

	@Override
	public void handleMessage(Message msg) {

	}
}
