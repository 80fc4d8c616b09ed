package com.quanevan.explorers.activity.book;

import android.view.View;

import org.json.JSONObject;

class CityTabSelectListener implements ADTSelectPopupListener {
	final MessageActivity activity;

	CityTabSelectListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(View v, int position) {
		// Position 0 switches to the user's own list, "house_mylove", with cityId -999 and provId
		// left as it was.
		if (position == 0) {
			this.activity.titleBar.setTitleText("我的妞");
			this.activity.op = "house_mylove";
			this.activity.tabId = -999;
		} else {
			this.activity.op = "house_list";
			JSONObject city = (JSONObject) v.getTag();
			this.activity.tabId = city.optInt("city_id");
			this.activity.tabFatherId = city.optInt("prov_id");

			// A picked entry whose city_id is -999 gets the plain title without a city name.
			if (activity.tabId == -999) {
				this.activity.titleBar.setTitleText("信息吧");
			} else {
				this.activity.titleBar.setTitleText("信息吧-" + city.optString("name"));
			}
		}
		// Reloaded after every pick, so the list asks with the new op and ids.
		this.activity.startRefresh();
	}
}
