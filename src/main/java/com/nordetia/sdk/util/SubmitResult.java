package com.nordetia.sdk.util;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable holder for a result map and a list of bank-info maps; the shown accessors only read
 * the map and only write the list.
 */
public class SubmitResult implements Serializable {

	private List<Map<String, Object>> bankInfos;
	private Map<String, Object> result;
	
	public Map<String, Object> getResult() {
		return result;
	}
	public void setBankInfos(List<Map<String, Object>> bankInfos) {
		this.bankInfos = bankInfos;
	}
	
	
}
