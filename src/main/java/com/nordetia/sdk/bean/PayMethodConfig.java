/*
 * Serializable bean for one payment channel's settings: the channel value, a success callback
 * address, and upper and lower amount limits, all exposed through plain getters and setters.
 */
package com.nordetia.sdk.bean;

import java.io.Serializable;

public class PayMethodConfig implements Serializable {

	private static final long serialVersionUID = -4150754483790130756L;

	private Integer id;// 支付通道参数编号

	/**
	 * The limits are kept as text with no parsing or range check here, so any code that compares
	 * an amount against them has to convert the strings first.
	 */
	private String maxmoney; // 支付通道最大限额
	private String minmoney; // 支付通道最小限额
	private String paymethodchannel; // 支付通道
	private String successurl; // 支付通道成功回调地址

	public Integer getId() {
		return id;
	}

	public String getMaxmoney() {
		return maxmoney;
	}

	public String getMinmoney() {
		return minmoney;
	}

	public String getPaymethodchannel() {
		return paymethodchannel;
	}

	public String getSuccessurl() {
		return successurl;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMaxmoney(String maxmoney) {
		this.maxmoney = maxmoney;
	}

	public void setMinmoney(String minmoney) {
		this.minmoney = minmoney;
	}

	public void setPaymethodchannel(String paymethodchannel) {
		this.paymethodchannel = paymethodchannel;
	}

	public void setSuccessurl(String successurl) {
		this.successurl = successurl;
	}

}
