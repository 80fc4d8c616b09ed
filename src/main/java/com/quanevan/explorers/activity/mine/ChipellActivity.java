/*
 * Shows the about screen: it sets the header, fetches the about data with an empty request whose
 * result is handled by ChipellDataCallback, and displays the installed version name. The tap
 * handlers open the homepage in an external viewer, the user agreement in WebUtilActivity, or the
 * dialer prefilled with phoneNumber.
 */
package com.quanevan.explorers.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.WebUtilActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 版本信息
 */
public class ChipellActivity extends BaseActivity2 {

    /**
     * call() reads this field when tapped and builds a "tel:" URI from it.
     */
    String phoneNumber; // 电话

    private TextView versionText;

    public void tiaozhuan(View view) {
        Uri uri = Uri.parse(ApiUrls.homepageUrl);
        // ACTION_VIEW on the homepage URI lets the system choose an app, usually a browser, to
        // open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 用户协议
     */
    public void Agreement(View view) {
        // WebUtilActivity reads the "TITLE" and "url" extras to label and load the agreement page.
        startActivity(new Intent(getApplicationContext(), // 新界面
                WebUtilActivity.class).putExtra("TITLE", "用户协议") // 标题
                .putExtra("url", ApiUrls.talkUrl));
    }

    /**
     * 拨打电话
     */
    public void call(View view) {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        setContentView(R.layout.activity_chipell);
        aq.id(R.id.headerTitle).text("关于Chipell APP");

        // The about request is sent before the version label is filled in, and the two don't
        // depend on each other.
        loadAboutInfo();
        versionText = (TextView) findViewById(R.id.cur_version_text); // 版本号
        // The label joins a fixed app name with the version name that getVersionName returns.
        versionText.setText("微杏  Android V " + getVersionName(getApplicationContext()));

    }

    @Override
    public void initData() {

    }

    /**
     * 查询关于
     */
    private void loadAboutInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // The about endpoint takes no parameters, so the map is sent empty.
        aq.ajax(ApiUrls.apiPrefixUrl + "about", params, JSONObject.class,
                new ChipellDataCallback(this));
    }


}
