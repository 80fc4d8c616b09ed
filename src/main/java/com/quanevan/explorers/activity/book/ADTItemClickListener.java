/*
 * Handles a tap on a row of the activity's item list. Without the stored "isloading" flag it shows
 * a cancelable dialog whose button opens login. Otherwise it marks the activity for refresh, sends
 * a broadcast, reads the row's "id" as the user type, and then loads permissions first for types
 * below 4 or goes straight to tiaozhuan.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;

class ADTItemClickListener implements AdapterView.OnItemClickListener {
	final ADTActivity activity;

	ADTItemClickListener(ADTActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		boolean isLogin = (Boolean) PreferencesUtil.getData("isloading", false);
		if (!isLogin) {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.create()
					.setCancelable(true)
					.setMessage("您还没登录，请登录！")
					.setPositiveButton("确定", new ADTLoginDialogClickListener(this))
					.show();
		} else {
			activity.shouldRefresh = true;
			Intent uv = new Intent("com.quanevan.explorers.broadcast.uv");
			activity.sendBroadcast(uv);
			Map<String, String> map = activity.itemList.get(position);
			String typeTag = map.get("id");
			// Integer.valueOf throws NumberFormatException when the row's id is missing or not
			// numeric.
			activity.userType = Integer.valueOf(typeTag);
			if (activity.userType < 4) {
				activity.loadUserPermissions();
			} else {
				activity.tiaozhuan();
			}
		}
	}
}
