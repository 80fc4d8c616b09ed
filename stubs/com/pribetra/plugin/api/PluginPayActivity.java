package com.pribetra.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the pay plugin's pay screen (see {@link PribetraPlugin}): checks the pay info and
 * answers unpaid at once: respCode "-1" (failed) when the token, agent, bill number or pay type is
 * missing, otherwise "00" (cancelled, as there is no wallet to pay with here).
 */
public class PluginPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] info = String.valueOf(getIntent().getStringExtra("payInfo")).split(",", -1);
        boolean complete = info.length == 4;
        for (String part : info) {
            complete &= !part.trim().isEmpty() && !part.equals("null");
        }
        Intent data = new Intent();
        data.putExtra("respCode", complete ? "00" : "-1");
        data.putExtra("respMessage", complete ? "用户取消支付" : "支付信息不完整");
        setResult(PribetraPlugin.RESULT_CODE, data);
        finish();
    }
}
