/*
 * One way of paying; pay starts a payment with the given parameters.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.bean.PayParam;

/**
 * 支付渠道
 */
public interface PayChannel {
    void pay(PayParam payParam);
}
