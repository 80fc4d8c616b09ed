/*
 * Maps a clicked view id from the payment screen to a PayChannel by comparing it with layout ids
 * looked up by name through ResourceUtils. Before returning, it records the chosen channel string
 * on the activity's PayParam. For the Alipay and WeChat entries, the configured method list
 * decides which backend is used, tried in a fixed priority order. The quick, game-card and
 * recharge entries do not consult the list.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.bean.PayMethodConfig;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.view.BaseActivity;

import java.util.List;

public class ChannelFactory {

    /**
     * Returns null for an unknown id, or for an Alipay or WeChat id when none of its channel
     * strings appear in channels, so callers must check. Example: the WeChat id with channels
     * holding only "wxpaysdkhfb_easy" sets that string on the param and returns a WxPayHfbChannel.
     */
    public static PayChannel create(int id, BaseActivity activity, List<PayMethodConfig> channels) {
        // Each matched branch calls a setter on this param, so the activity must already hold a
        // non-null PayParam.
        PayParam param = activity.getPayParam();
        if (id == ResourceUtils.getId(activity, "fanwei_quick")) {
            param.setPaymethodchannel("okpay");
            return new QuickPayChannel(activity);
        } else if (id == ResourceUtils.getId(activity, "fanwei_ali")) {
            // Order matters: if both alipaysdk and alipaysdkhfb are configured, the direct
            // alipaysdk channel wins.
            if (containsChannel(channels, "alipaysdk")) {
                param.setPaymethodchannel("alipaysdk");
                return new AliPayChannel(activity);
            } else if (containsChannel(channels, "alipaysdkhfb")) {
                param.setPaymethodchannel("alipaysdkhfb");
                return new AliPayHfbChannel(activity);
            } else if (containsChannel(channels, "alipaysdkhfb_easy")) {
                param.setPaymethodchannel("alipaysdkhfb_easy");
                return new AliPayHfbChannel(activity);
            }
        } else if (id == ResourceUtils.getId(activity, "fanwei_game_card")) {
            param.setPaymethodchannel("gamecard");
            return new OrderPayChannel(activity);
        } else if (id == ResourceUtils.getId(activity, "fanwei_recharge_tag")) {
            param.setPaymethodchannel("recharge");
            return new OrderPayChannel(activity);
        } else if (id == ResourceUtils.getId(activity, "fanwei_wxpay")) {
            if (containsChannel(channels, "wxpaysdkt7")) {
                param.setPaymethodchannel("wxpaysdkt7");
                return new WxPayChannel(activity);
            } else if (containsChannel(channels, "wxpaysdkhfb")) {
                param.setPaymethodchannel("wxpaysdkhfb");
                return new WxPayHfbChannel(activity);
            }else if (containsChannel(channels, "wxpaysdkhfb_easy")) {
                param.setPaymethodchannel("wxpaysdkhfb_easy");
                return new WxPayHfbChannel(activity);
            }
        }
        return null;
    }

    /**
     * Linear scan for an exact, case-sensitive match. Entries whose channel is null are skipped,
     * while a null list throws.
     */
    private static boolean containsChannel(List<PayMethodConfig> configs, String paychannel) {
        for (PayMethodConfig config : configs) {
            if (config.getPaymethodchannel() != null && config.getPaymethodchannel().equals(paychannel)) {
                return true;
            }
        }
        return false;
    }
}
