package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the Alipay SDK is not served): a billing stand-in. It
 * reads the order string that the pay gateway signed (key="value" pairs joined by '&') and answers
 * in Alipay's result format, always unpaid: 4000 (order failed) when the order lacks its number or
 * amount, otherwise 6001 (the user cancelled, as there is no wallet to pay with here). Only a
 * test's own call to {@link #answerNextPaid()} makes the next such pay answer 9000 (paid).
 */
public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay of a whole order answers paid (9000), once. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    /** Blocking, like the real one: call it off the UI thread. */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> order = new HashMap<String, String>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
            }
        }
        String tradeNo = order.get("out_trade_no");
        String fee = order.get("total_fee");
        if (tradeNo == null || tradeNo.isEmpty() || fee == null || fee.isEmpty()) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        if (nextPaid) {
            nextPaid = false;
            return "resultStatus={9000};memo={支付成功};result={out_trade_no=\"" + tradeNo + "\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={out_trade_no=\"" + tradeNo + "\"}";
    }
}
