/*
 * initView binds the fields and attaches the back, gender and submit listeners. validateInput
 * copies the form text into fields and checks it. register sends those fields plus the gender tag
 * as a JSON body to the register endpoint through JsonRequester, shows a progress message first,
 * and leaves the reply to RegResponseListener.
 */
package com.quanevan.explorers.activity.mine;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.picker.TitleBaseActivity;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One-screen registration that posts all fields in the request body. validateInput must pass
 * before register runs.
 */
public class RegActivity extends TitleBaseActivity {
    /**
     * These are filled only by validateInput; package visibility lets other classes here read
     * them.
     */
    String name, password;
    private String confirmPassword, email;
    private EditText nameEdit, passwordEdit, confirmEdit, emailEdit;
    /**
     * The group's tag holds the gender value sent as "xb"; initView sets it to 1.
     */
    RadioGroup sexGroup;
    private CheckBox agreeCheck;
    private Button submitButton;
    private AQuery aq;

    /**
     * Uses the fields filled in by validateInput, so call this only after validateInput returns
     * true.
     */
    final void register() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("password", password);
        params.put("password2", confirmPassword);
        params.put("email", email);
        // The tag is turned into text, so it must be non-null; with the initial tag of 1, "xb" is
        // sent as "1".
        params.put("xb", sexGroup.getTag().toString());
        RegActivity.this.showMessageDialog("正在提交注册!");
        new JsonRequester().request(ApiUrls.apiPrefixUrl + "register", new JSONObject(params),
                new RegResponseListener(this));



    }

    final boolean validateInput() {
        // Values are read once and stored, so register sends what the form held at validation
        // time, not at send time.
        name = StringUtils.getText(nameEdit);
        password = StringUtils.getText(passwordEdit);
        confirmPassword = StringUtils.getText(confirmEdit);
        email = StringUtils.getText(emailEdit);
        boolean isAgree = agreeCheck.isChecked();
        // Order is name, name length of at least 4, password, password length of at least 6,
        // confirmation, match, email, email format, agreement. The first failure shows a vibrating
        // toast and returns false; for example, name "abc" stops at the length check.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showVibratingToast("请输入用户名");
            return false;
        } else if (name.length() < 4) {
            ToastUtil.showVibratingToast("请输入长度至少四位的用户名");
            return false;
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.showVibratingToast("请输入密码");
            return false;
        } else if (password.length() < 6) {
            ToastUtil.showVibratingToast("请输入六位以上密码");
            return false;
        } else if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.showVibratingToast("请确认密码");
            return false;
        } else if (!password.equals(confirmPassword)) {
            ToastUtil.showVibratingToast("两次输入密码不一致");
            return false;
        } else if (StringUtils.isEmpty(email)) {
            ToastUtil.showVibratingToast("请输入邮箱账号");
            return false;
        } else if (!StringUtils.isEmail(email)) {
            ToastUtil.showVibratingToast("请输入正确的邮箱地址");
            return false;
        } else if (!isAgree) {
            ToastUtil.showVibratingToast("请同意注册协议");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.register_page);
        // 自定义头部
        titleBar = (WXTitle) findViewById(R.id.page_title);
        titleBar.setTitleText("注册");
        aq = new AQuery(this);
        titleBar.setBackgroundResourceAt(1, R.drawable.back);
        titleBar.getTextView(1).setOnClickListener(new RegBackClickListener(this));

        nameEdit = (EditText) findViewById(R.id.register_name);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        confirmEdit = (EditText) findViewById(R.id.confirm_password);
        emailEdit = (EditText) findViewById(R.id.register_email);
        agreeCheck = (CheckBox) findViewById(R.id.cb_agree);
        submitButton = (Button) findViewById(R.id.releativeLayout1);
        sexGroup = (RadioGroup) findViewById(R.id.rg1);
        // Giving the group a default tag before any radio change means register always finds a
        // value to send.
        sexGroup.setTag(1);
        sexGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
        submitButton.setOnClickListener(new RegSubmitListener(this));

    }


}
