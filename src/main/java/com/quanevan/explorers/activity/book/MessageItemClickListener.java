/*
 * Opens the tapped message-list entry. Each row view carries its JSON entry as a keyed tag, and
 * whether that entry has "id" picks the destination.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.UserReportApi;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Depends on every row setting this tag; without it obj is null and the has call fails.
		JSONObject obj = (JSONObject) v.getTag(R.id.itemIconView);
		// Entries with "id" open MessageMainActivity and are reported under type 9. Entries
		// without it go to adJump.
		if (obj.has("id")) {
			Intent intent = new Intent(this.activity, MessageMainActivity.class);
			try {
				intent.putExtra("id", obj.getString("id"));
				UserReportApi.postUserMod(9, 1, obj.getString("id"));
				this.activity.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			this.activity.adJump(obj);
		}
	}
}
