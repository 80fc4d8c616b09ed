package com.quanevan.explorers.activity.book;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.R;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;

class AddNewAdtSaveCallback extends AjaxCallback<JSONObject> {
	final AddNewAdtActivity activity;
	AddNewAdtSaveCallback(AddNewAdtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		try {
			if (json == null) {
				// A failed request (network error, no answer) brings no JSON.
				activity.showToast(activity.getString(R.string.network_failure_toast));
			} else if (json.getInt("status") == 1) {
				// The dialog cannot be cancelled, so its button is the only way out, and it closes
				// the screen.
				new AlertDialogBuilder(activity)
						.create()
						.setCancelable(false)
						.setTitle("添加成功")
						.setMessage("请到插件列表查看")
						.setPositiveButton("确定", new AddNewAdtFinishClickListener(this))
						.show();
				// The list reload and the ADTIsAdd flag run right after show, without waiting for
				// the button.
				activity.loadAvailablePlugins();
				PreferencesUtil.putData("ADTIsAdd",
						Boolean.valueOf(true));
			} else {
				// A failure response must carry msg, or getString throws.
				activity.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
