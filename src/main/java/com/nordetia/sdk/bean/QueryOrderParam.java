/*
 * Serializable request body for the order query, naming the partner and the pay id whose state is
 * asked for.
 */
package com.nordetia.sdk.bean;

import java.io.Serializable;

/**
 * 订单查询参数（queryOrder 请求体）
 */
public class QueryOrderParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partnerid;
	private String payid;

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}
}
