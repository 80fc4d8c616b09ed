package com.pribetra.plugin.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the pay plugin's entry point (the plugin is not served): a billing stand-in. pay
 * opens the plugin's pay screen ({@link PluginPayActivity}) for a result on the caller, which gets
 * resultCode 4128 with respCode/respMessage back in onActivityResult, always unpaid.
 */
public class PribetraPlugin {

    /** Result code of the plugin's answer. */
    public static final int RESULT_CODE = 4128;

    /** payInfo: "tokenId,agentId,billNo,payType" as the gateway handed them out. */
    public static void pay(Activity activity, String payInfo) {
        Intent intent = new Intent(activity, PluginPayActivity.class);
        intent.putExtra("payInfo", payInfo);
        activity.startActivityForResult(intent, RESULT_CODE);
    }
}
