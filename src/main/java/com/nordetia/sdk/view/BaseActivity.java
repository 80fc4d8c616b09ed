/*
 * Base screen for the payment flow. onCreate registers the activity in ActivityStack. initUI then
 * reads the PayParam from the "key" extra and parses the payment-method configs stored under
 * "payinfos", before the subclass builds its view in portraitLayout. Results from other screens
 * arrive through onActivityResult (result codes 99 and 4128), onNewIntent or regWXPayListener.
 * They are turned into a PayResult, mostly 0 for success, 1 for failure and 2 for cancel, and
 * passed to PayIntents.notifyResult. A back press reports a cancel when getOverride() is true.
 */
package com.nordetia.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.nordetia.sdk.activity.PayResult;
import com.nordetia.sdk.alipay.Result;
import com.nordetia.sdk.bean.PayMethodConfig;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.response.SdkConfigResponse;
import com.nordetia.sdk.util.ActivityStack;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends Activity {

    protected PayParam payParam;
    protected List<PayMethodConfig> configs;
    /**
     * Card lists kept for subclasses and callers through the getters and setters; this class never
     * fills them itself.
     */
    protected ArrayList<String> yeeChongZhiKaList;
    protected ArrayList<String> yeeDianKaList;
    /**
     * Static, so one timestamp is shared by every screen derived from this class.
     */
    protected static long lastClickTime;


    /**
     * Returns true when called again within 3000 ms of the last accepted call, and a blocked call
     * does not move the timestamp. Example: calls at t=1000 (first, recorded, false), t=2500 (gap
     * 1500, true) and t=4200 (gap 3200, false, becomes the new timestamp). A gap of zero or less
     * is not treated as a double click.
     */
    public static boolean isFastDoubleClick() {
        if(lastClickTime == 0){
            lastClickTime = System.currentTimeMillis();
        }else{
            long currentTime = System.currentTimeMillis();
            long gap = currentTime-lastClickTime;
            if(0 < gap && gap < 3000){
                return true;
            }
            lastClickTime = currentTime;
        }
        return false;
    }

    /**
     * Subclasses return false to let back go through without reporting a cancel.
     */
    protected boolean getOverride() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题，必须位于调用setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each step can be overridden. initUI runs before portraitLayout, so payParam and configs
        // are already set when the layout is built.
        initActivityManager();
        initWindowFlag();
        initUI();
        portraitLayout();
    }

    protected void initActivityManager() {
        ActivityStack.getInstance().addActivity(this);
    }

    protected void initWindowFlag() {

    }

    protected void initUI() {
        Intent intent = getIntent();
        // The PayParam arrives as a Serializable extra under "key" and is null if the launching
        // intent carried none.
        payParam = (PayParam) intent.getSerializableExtra("key");
        SharedPreferences prefs = getSharedPreference();
        String jsonStr = prefs.getString("payinfos", "");
        // This is the same "fanwei_pay" file from which PayParamPreparer reads the cached imei and
        // imsi.
        configs = SdkConfigResponse.parsePayMethods(jsonStr);
    }

    public SharedPreferences getSharedPreference() {
        return getSharedPreferences("fanwei_pay", MODE_PRIVATE);
    }

    public PayParam getPayParam() {
        return payParam;
    }

    protected abstract void portraitLayout(); // 设置活动所显示的视图

    @Override
    public void onBackPressed() {
        if (getOverride()) {
            PayResult result = new PayResult();
            result.setCode(2);
            // Code 2 is the cancel code, matching the cancel mapping in onActivityResult.
            result.setMessage(this.getString(ResourceUtils.getString(this, "fanwei_pay_cancel")));
            PayIntents.notifyResult(this, result);
        }
        // The result is sent before the normal back handling finishes the screen.
        super.onBackPressed();
    }

    // 接收其他界面返回的参数，设置支付结果并结束支付
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 99 carries an int "code" extra: 0 maps to success, -2 (also the default when
        // the extra is absent) to cancel, and anything else to failure. Example: "code" = -1 gives
        // 1. data must be non-null on this path.
        if(resultCode == 99){
            PayResult result = new PayResult();
            int code = data.getIntExtra("code", -2);
            if (code == 0) {
                result.setCode(0);
                result.setMessage("支付成功");
            } else if (code == -2) {
                result.setCode(2);
                result.setMessage("支付取消");
            } else {
                result.setCode(1);
                result.setMessage("支付失败");
            }
            PayIntents.notifyResult(this, result);
        }else if(resultCode == 4128){
            PayResult result = new PayResult();
            String respCode = data.getExtras().getString("respCode");
            String respMessage = data.getExtras().getString("respMessage");

            if("01".equals(respCode)){
                result.setCode(0);
                result.setMessage("支付成功");
                PayIntents.notifyResult(this, result);
                // Returning here skips super.onActivityResult, which the other paths reach.
                return;
            }else if("00".equals(respCode)){
                result.setCode(2);
                result.setMessage("支付取消");
                PayIntents.notifyResult(this, result);
                return;
            }else if("-1".equals(respCode)){
                result.setCode(1);
                result.setMessage("支付失败");
                PayIntents.notifyResult(this, result);
                return;
            }

            // Only reached for other respCodes. An empty respMessage sends no result at all.
            if (!TextUtils.isEmpty(respMessage)) {
                Result resultObj = new Result(respMessage);
                resultObj.parseResult();
                PayResult pay = new PayResult();

                // The status is matched by substring in this order: 9000→0, 4001→4, 4006→1,
                // 6001→2, 6002→3, otherwise 1. Example: status "6001" gives 2 (cancel). With a
                // null status, pay is sent with neither code nor message set here.
                if (resultObj.getResultStatus() != null) {
                    String status = resultObj.getResultStatus();
                    if (status.contains("9000")) {
                        pay.setCode(0);
                    } else if (status.contains("4001")) {
                        pay.setCode(4);
                    } else if (status.contains("4006")) {
                        pay.setCode(1);
                    } else if (status.contains("6001")) {
                        pay.setCode(2);
                    } else if (status.contains("6002")) {
                        pay.setCode(3);
                    } else {
                        pay.setCode(1);
                    }
                    pay.setMessage(resultObj.getMemo());
                }
                PayIntents.notifyResult(this, pay);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "WX_PAY_CODE" is a numeric string mapped like result code 99: 0 success, -2 cancel,
        // anything else failure. A non-numeric value throws NumberFormatException from
        // Integer.parseInt.
        if (intent.getStringExtra("WX_PAY_CODE") != null) {
            PayResult result = new PayResult();
            int code = Integer.parseInt(intent.getStringExtra("WX_PAY_CODE"));
            if (code == 0) {
                result.setCode(0);
                result.setMessage("支付成功");
            } else if (code == -2) {
                result.setCode(2);
                result.setMessage("支付取消");
            } else {
                result.setCode(1);
                result.setMessage("支付失败");
            }
            PayIntents.notifyResult(this, result);
        }
    }

    /**
     * Same mapping as onNewIntent, applied to the intent that started the activity. onCreate does
     * not call it, so subclasses must invoke it themselves.
     */
    protected void regWXPayListener() {
        if (getIntent().getStringExtra("WX_PAY_CODE") != null) {
            PayResult result = new PayResult();
            int code = Integer.parseInt(getIntent().getStringExtra("WX_PAY_CODE"));
            if (code == 0) {
                result.setCode(0);
                result.setMessage("支付成功");
            } else if (code == -2) {
                result.setCode(2);
                result.setMessage("支付取消");
            } else {
                result.setCode(1);
                result.setMessage("支付失败");
            }
            PayIntents.notifyResult(this, result);
        }
    }

    public ArrayList<String> getYeeChongZhiKaList() {
        return yeeChongZhiKaList;
    }

    public void setYeeChongZhiKaList(ArrayList<String> yeeChongZhiKaList) {
        this.yeeChongZhiKaList = yeeChongZhiKaList;
    }

    public ArrayList<String> getYeeDianKaList() {
        return yeeDianKaList;
    }

    public void setYeeDianKaList(ArrayList<String> yeeDianKaList) {
        this.yeeDianKaList = yeeDianKaList;
    }
}
