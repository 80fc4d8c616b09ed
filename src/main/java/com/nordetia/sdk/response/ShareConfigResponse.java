/*
 * Parses share and recommendation settings with lenient opt reads, so missing keys fall back to
 * defaults instead of throwing.
 */
package com.nordetia.sdk.response;

import java.util.ArrayList;

import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.util.JsonUtils;

import org.json.JSONObject;

public class ShareConfigResponse extends JsonResponse {

	private Integer recommend;

	private ArrayList<String> yeeDianKaList;
	
	private ArrayList<String> yeeChongZhiKaList;

	private Integer secondRecommend;
	
	private boolean openSecondConfirm;
	
	private String shareText;
	
	private String shareButton;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (json != null) {
			// optInt gives 0 for an absent key, so recommend and secondRecommend are null only
			// when json itself was null.
			recommend = json.optInt("recommend");
			// Each list stays null unless its key holds a JSON array.
			if (json.optJSONArray("yeeDianKaList") != null) {
				yeeDianKaList = JsonUtils.parseStringList(json.optJSONArray("yeeDianKaList"));
			}
			if (json.optJSONArray("yeeChongZhiKaList") != null) {
				yeeChongZhiKaList = JsonUtils.parseStringList(json.optJSONArray("yeeChongZhiKaList"));
			}
			// openSecondConfirm stays false when the key is absent.
			if (json.has("opensecondconfirm")) {
				openSecondConfirm = json.optBoolean("opensecondconfirm");
			}
			secondRecommend = json.optInt("secondRecommend");
			shareText = json.optString("sharetext");
			shareButton = json.optString("sharebutton");
		}
	}

	public Integer getRecommend() {
		return recommend;
	}

}
