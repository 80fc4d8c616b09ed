/*
 * Asks the server to send a verification email for a username and email pair. initViews prefills
 * the username from the "loginname" preference and attaches the submit listener.
 * requestVerifyEmail validates the two fields, builds a GET URL from ApiUrls.indexQueryUrl, and
 * passes it to a JsonRequester whose result goes to GetYanZhengResultCallback. This class extends
 * the engine's picker BaseActivity2, not the app's, so it uses initViews and showMessageDialog.
 */
package com.quanevan.explorers.activity.mine;

import android.widget.Button;
import android.widget.EditText;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.HashMap;

/**
 * 获取邮箱验证
 */
public class GetYanZhengActivity extends BaseActivity2 {

    private EditText usernameInput; // 用户名
    private EditText emailInput; // 邮箱
    private Button submitButton; // 提交按钮
    private String username;
    private String email;

    /**
     * 提交
     */
    final void requestVerifyEmail() {
        // The values are kept in fields as well as checked, and they are not trimmed.
        username = usernameInput.getText().toString(); // 用户名
        email = emailInput.getText().toString(); // 邮箱

        if (StringUtils.isEmpty(username)) {
            ToastUtil.showVibratingToast("请输入用户名");
        } else if (username.length() < 4) {
            ToastUtil.showVibratingToast("用户名输入有误");
        } else if (StringUtils.isEmpty(email)) {
            ToastUtil.showVibratingToast("请输入邮箱账号");
        } else if (!StringUtils.isEmail(email)) {
            ToastUtil.showVibratingToast("请输入正确的邮箱");
        } else {
            final HashMap<String, String> params = new HashMap<String, String>();
            // "m" and "v" pick the index route and the get_yzemail action on the index query URL,
            // next to the user's own fields.
            params.put("m", "index");
            params.put("v", "get_yzemail");
            params.put("username", username);
            params.put("email", email);

            // buildUrl adds the parameters to the URL, so the request is a single GET to that
            // address.
            final String emailYanzUrl = StringUtils
                    .buildUrl(ApiUrls.indexQueryUrl, params);
            // The message dialog is shown before the request starts, so it stays up while the
            // request is in flight.
            showMessageDialog("正在获取......");
            new JsonRequester()
                    .request(emailYanzUrl,
                            new GetYanZhengResultCallback(this));
        }

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_getyanzheng);

        titleBar = (WXTitle) findViewById(R.id.getyz_title_bar);

        titleBar.setTitleText("获取邮箱验证");
        titleBar.setBackgroundResourceAt(1, R.drawable.title_back_selector);
        titleBar.getTextView(1).setOnClickListener(
                new GetYanZhengBackListener(this)); // 返回
        usernameInput = (EditText) findViewById(R.id.getyz_username);
        // Prefills the username saved by a previous login. LoginActivity.load clears this
        // preference before each login attempt.
        usernameInput.setText(PreferencesUtil.getData("loginname", "")
                .toString());

        emailInput = (EditText) findViewById(R.id.getyz_email);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new GetYanZhengSubmitListener(this));

    }
}
