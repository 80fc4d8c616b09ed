/*
 * Logs a user in by posting the account name and password to the login endpoint;
 * LoginResponseCallback handles the reply, and onLoginSuccess then stores the session in
 * preferences. What happens after login depends on the "where" extra from the caller, which picks
 * whether to return a result, open AccountManageActivity or MainActivity, or simply close.
 * initView registers a receiver for the gesture-password action and publishes this screen through
 * the static instance, so AccountManageActivity can finish it later. The screen also offers
 * password reset by username, registration, a resend-verification prompt, and gesture-lock setup.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.main.MainActivity;
import com.quanevan.explorers.lock.GuideGesturePasswordActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.UserReportApi;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.KeyboardUtil;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微杏 - 用户登录页面
 */
public class LoginActivity extends BaseActivity2 {

    private WXTitle titleBar;
    JSONObject userInfo;
    private EditText accountInput; // 用户名
    private EditText loginPasswordInput; // 密码

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private LoginStateReceiver loginReceiver;
    private IntentFilter receiverFilter;

    /**
     * Set in initView and read by AccountManageActivity, which calls finish on it when started
     * with "isclose" set to "1".
     */
    public static LoginActivity instance = null;


    /**
     * 提示再次获取验证邮件的对话框
     */
    final void showResendEmailDialog() {
        // Cancelable, so dismissing it does nothing; only the confirm button runs
        // LoginRegisterClickListener.
        new AlertDialogBuilder(this)
                .create()
                .setCancelable(true)
                .setMessage("您还没有验证您的邮箱，是否再次获取验证邮件？")
                .setPositiveButton("确定",
                        new LoginRegisterClickListener(this))
                .setNegativeButton("取消", new LoginNoopListener(this)).show();
    }

    /**
     * 检查是否设置了手势密码
     */
    final void checkGestureLock() {
        // Both branches open the gesture-password guide. The only difference is that an existing
        // pattern is cleared first, so the user always sets a new one.
        if (!APPContext.getInstance().getLockManager()
                .hasGesturePassword()) { // 没有手势密码
            startActivity(new Intent(this, GuideGesturePasswordActivity.class));
        } else {
            APPContext.getInstance().getLockManager().clearLockPattern();
            startActivity(new Intent(this, GuideGesturePasswordActivity.class));
        }
    }


    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 登陆成功
     */
    void onLoginSuccess(JSONObject json) {
        // The user id comes from the "list" field of the response, and AccountManageActivity later
        // reads it back as "uid".
        PreferencesUtil.putData("uid", json.optString("list")); // 用户id
        PreferencesUtil.putData("user_name", json.optString("name")); // 用户名称
        PreferencesUtil.putData("user_sign", json.optString("sign")); // 签名
        // The checks are independent ifs, so more than one can run. For example, where = -11 first
        // sets RESULT_OK and finishes, then also sets "shelf" and starts MainActivity. With where
        // = 0 no branch runs and the screen stays open. finish only schedules the close, so the
        // lines below still run.
        if (getIntent().getIntExtra("where", 0) != 0) { // 后退
            setResult(RESULT_OK, getIntent());
            PreferencesUtil.putData("PingIsAdd", true);
            this.finish();
        }
        if (getIntent().getIntExtra("where", 0) == R.id.loginbtn) {
            startActivity(new Intent(getApplicationContext(),
                    AccountManageActivity.class).putExtra("isclose", "1"));
            this.finish();
        }
        if (getIntent().getIntExtra("where", 0) == 5) {
            PreferencesUtil.putData("shelf", true); // shelf
            this.finish();
        }
        if (getIntent().getIntExtra("where", 0) == 911) {
            this.finish();
        }
        if (getIntent().getIntExtra("where", 0) == -11) {
            PreferencesUtil.putData("shelf", true); // shelf
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
        // The logged-in flag and the login report are set in every case, whatever "where" was.
        PreferencesUtil.putData("isloading", true);// 记录登录状态

        UserReportApi.postLoginRegister(context,
                2);
    }

    /**
     * 忘记密码
     */
    public void forgetpsw(View view) {
        // Reset is requested by username, not by email, unlike ForgetPSWActivity.
        String username = getInputText(accountInput);
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showVibratingToast("请输入用户名");
        } else {

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            aq.progress(progressDialog("正在提交,请稍后!"))
                    .ajax(ApiUrls.apiPrefixUrl + "reset_password", params,
                            JSONObject.class, new LoginForgetPswCallback(this));
        }
    }

    /**
     * 登录
     */
    public void load(View view) {

        // The keyboard is hidden before validation, so the error messages aren't covered by it.
        KeyboardUtil.hideKeyboard(loginPasswordInput, this);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showMessage(getString(R.string.no_network_connect));
        } else {
            final String account = accountInput.getText().toString().trim(); // 用户名
            final String password = loginPasswordInput.getText().toString()
                    .trim();

            if (TextUtils.isEmpty(account)) {
                showMessage("用户名不能为空！");
                accountInput.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                showMessage("密码不能为空！");
                loginPasswordInput.requestFocus();
            } else {
                // The saved login name and password are cleared before every attempt, so initView
                // here and GetYanZhengActivity will prefill empty fields until something stores
                // them again.
                PreferencesUtil.putData("loginname", "");
                PreferencesUtil.putData("loginpsw", "");
                Map<String, String> params = new HashMap<String, String>();
                params.put("na", getInputText(accountInput)); // 用户名

                params.put("ps", getInputText(loginPasswordInput)); // 密码
                // The trimmed account is passed to the callback along with the request.
                aq.progress(progressDialog("正在提交,请稍后!"))
                        .ajax(ApiUrls.apiPrefixUrl + "login", params,
                                JSONObject.class, new LoginResponseCallback(this,
                                        account));
            }
        }
    }
    /**
     * 初始化
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_login_wxin);

        titleBar = (WXTitle) findViewById(R.id.title_bar);

        titleBar.setTitleText("账户登录");

        loginReceiver = new LoginStateReceiver(this);
        // The receiver only gets broadcasts with this action string, which must match what the
        // sender uses.
        receiverFilter = new IntentFilter("com.ui.login.shezhijiesuo"); // 设置手势密码
        registerReceiver(loginReceiver, receiverFilter);

        // Set only after the receiver is registered, and never cleared in the code shown.
        instance = LoginActivity.this;
        PreferencesUtil.putData("ifaccess", true);

        accountInput = (EditText) findViewById(R.id.username); // 用户名
        loginPasswordInput = (EditText) findViewById(R.id.password);//密码
        accountInput.setText(PreferencesUtil.getData("loginname", "")
                .toString());
        loginPasswordInput.setText(PreferencesUtil
                .getData("loginpsw", "").toString());
    }

    @Override
    public void initData() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering, such as when the receiver isn't registered, is
            // swallowed so that onDestroy still finishes.
            this.unregisterReceiver(loginReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 注册
     */
    public void regnewuser(View view) {
        startActivity(new Intent(getApplicationContext(), RegActivity.class));
        // The login screen closes once registration opens, so going back from registration doesn't
        // return here.
        this.finish();

    }

}
