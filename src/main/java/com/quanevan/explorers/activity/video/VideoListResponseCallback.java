/*
 * Handles one page of the video list response: it replaces or appends the items, refreshes the
 * grid and sets whether more pages remain.
 */
package com.quanevan.explorers.activity.video;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoListResponseCallback implements ResponseListener {
	final VideoListActivity activity;
	final int pageType;

	VideoListResponseCallback(VideoListActivity activity, int pageType) {
		this.activity = activity;
		this.pageType = pageType;
	}

	@Override
	public void onSuccess(JSONObject result) {
		Logger.debug(result.toString());
		try {
			JSONArray arrays = result.getJSONArray("data");
			if(arrays!=null&&arrays.length()>0) {
				
				// Only a pull-up (pageType 1) appends; any other type resets the counter and
				// clears the list first.
				if(pageType!=1) {
					activity.page = 0;
					activity.videoObjects.clear();
				}
				for (int i = 0; i < arrays.length(); i++) {
					JSONObject obj = arrays.getJSONObject(i);
					activity.videoObjects.add(obj);
				}
				
				activity.adapter.notifyDataSetChanged();
				
				// With total_page 3, the three loads check 0+1, 1+1 and 2+1; only the last one
				// matches, which turns pull-up off.
				activity.finishLoading(activity.page + 1 != result.getInt("total_page"));
				
				activity.page++;
			} else {
				// An empty data array, like a parsing error below, keeps pull-up enabled so the
				// user can try again.
				activity.finishLoading(true);
			}
		} catch (Exception e) {
			activity.finishLoading(true);
		}
		
	}

	@Override
	public void onFailure(JSONObject result, String errorMsg) {
		
		activity.finishLoading(true);
		ToastUtil.showVibratingToast(StringUtils.isEmpty(errorMsg)?"获取数据失败!":errorMsg);
	}
}
