/*
 * Resets a forgotten password by email in two steps. getcode checks the network and the email
 * field, then asks the server to send a verification code to that address. confirm checks the
 * email, code and both password fields, then posts all four to the reset endpoint. Responses are
 * handled by ForgetPswSendCodeCallback and ForgetPswResetCallback.
 */
package com.quanevan.explorers.activity.mine;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 找回密码
 */
public class ForgetPSWActivity extends BaseActivity2 {

    private EditText emailInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText codeInput;
    /**
     * Bound to the get-code button in initView; no method shown here reads it.
     */
    TextView codeButton;


    @Override
    public void handleMessage(Message msg) {

    }

    public void getcode(View view) {

        // Input is trimmed, so an email of only spaces counts as empty.
        final String email = emailInput.getText().toString().trim(); // 邮箱

        if (!NetworkUtil.isNetworkAvailable(context)) {
            showMessage(getString(R.string.no_network_connect));
        } else if (TextUtils.isEmpty(email)) {
            showMessage("邮箱不能为空！");
            emailInput.requestFocus();
        } else {

            // The entered email is compared with the "user_name" preference that LoginActivity
            // stores after a successful login.
            if (!email.equals(PreferencesUtil.getData("user_name", ""))) {
                showMessage("当前用户名和已用户名不匹配！");
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            aq.progress(progressDialog("正在获取,请稍后!"))
                    .ajax(ApiUrls.apiPrefixUrl + "verify_code", params,
                            JSONObject.class,new ForgetPswSendCodeCallback(this));
        }
    }

    /**
     * The checks run in order and stop at the first failure, which moves focus to the field that
     * failed when one applies.
     */
    public void confirm(View view) {

        final String email = emailInput.getText().toString().trim(); // 邮箱
        final String password = passwordInput.getText().toString().trim(); // 密码
        final String password2 = confirmPasswordInput.getText().toString().trim(); // 重复密码
        // Every field is trimmed, so leading or trailing spaces in a password are dropped before
        // it is checked and sent.
        final String code = codeInput.getText().toString().trim(); // 验证码

        if (TextUtils.isEmpty(email)) {
            showMessage("邮箱不能为空！");
            emailInput.requestFocus();
        } else if (TextUtils.isEmpty(code)) {
            showMessage("验证码不能为空！");
            codeInput.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            showMessage("密码不能为空！");
            passwordInput.requestFocus();
        } else if (TextUtils.isEmpty(password2)) {
            showMessage("确认密码不能为空！");
            confirmPasswordInput.requestFocus();
        } else if (!password.equals(password2)) {
            showMessage("两次密码不一致！");
            confirmPasswordInput.requestFocus();
        } else if (password.length() < 6 || password2.length() < 6) {
            showMessage("密码最低应为6位数！");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            params.put("code", code);
            params.put("password", password);
            // Both password copies are sent, even though they are equal by this point.
            params.put("password2", password2);

            aq.progress(progressDialog("正在获取,请稍后!"))
                    .ajax(ApiUrls.apiPrefixUrl + "find_pswd", params,
                            JSONObject.class,new ForgetPswResetCallback(this));
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_forgetpsw);

        aq.id(R.id.headerTitle)
                .text("找回密码");
        emailInput = (EditText) findViewById(R.id.email);
        codeInput = (EditText) findViewById(R.id.yanz);
        passwordInput = (EditText) findViewById(R.id.psw);
        confirmPasswordInput = (EditText) findViewById(R.id.psw2);
        codeButton = (TextView) findViewById(R.id.getcode);
    }

    @Override
    public void initData() {

    }
}
