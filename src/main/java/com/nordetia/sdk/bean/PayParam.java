/*
 * Carries every parameter of one payment request as strings: app id and secret, partner, channel
 * and player ids, the payment method and yeePayType, the request id, amount, goods name, remark,
 * imei, imsi, bindid and signature. Callers fill it through setters and can copy it with clone to
 * build a variant without touching the original.
 */
package com.nordetia.sdk.bean;

import java.io.Serializable;

public class PayParam implements Serializable, Cloneable {

	private static final long serialVersionUID = 7269099763505461867L;

	private String appid;// 应用id标识
	private String appsecret;// 应用秘钥
	private String partnerid;// 游戏合作商标识
	private String channelid;// 渠道标号
	private String playerid;// 玩家标识
	private String paymethodchannel;// 支付方式
	private String yeePayType; // 易宝充值方式
	private String payid;// 支付请求编号
	/**
	 * The amount is kept as a string, so this class enforces no numeric format or range on it.
	 */
	private String amount;// 支付金额
	private String goodsname;// 商品名称
	private String remark;// 备注
	private String imei;// imei
	private String imsi;// imsi
	private String bindid;// 扫码标识
	private String signature;// 数字签名

	/**
	 * Returns the field-by-field copy made by Object.clone; the exception cannot actually be
	 * raised because the class implements Cloneable. Every field is a String reference, so the
	 * copy shares those strings, yet calling a setter on the copy leaves the original's fields
	 * unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getAmount() {
		return amount;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppsecret() {
		return appsecret;
	}

	public String getBindid() {
		return bindid;
	}

	public String getChannelid() {
		return channelid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPayid() {
		return payid;
	}

	public String getPaymethodchannel() {
		return paymethodchannel;
	}

	public String getPlayerid() {
		return playerid;
	}

	public String getRemark() {
		return remark;
	}

	public String getSignature() {
		return signature;
	}

	public String getYeePayType() {
		return yeePayType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppsecret(String appsecret) {
		this.appsecret = appsecret;
	}

	public void setBindid(String bindid) {
		this.bindid = bindid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public void setPaymethodchannel(String paymethodchannel) {
		this.paymethodchannel = paymethodchannel;
	}

	public void setPlayerid(String playerid) {
		this.playerid = playerid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setYeePayType(String yeePayType) {
		this.yeePayType = yeePayType;
	}

}
