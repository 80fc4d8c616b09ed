/*
 * Lists the channels the user can add. loadChannels empties channels and requests channel_add_see
 * for the saved uid, with the reply going to PinDaoListCallback, while the adapter shows that same
 * channels list. addping adds the channel at the tapped view's position for a logged-in user and
 * otherwise asks the user to log in.
 */
package com.quanevan.explorers.activity.index;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.adapter.CategoryAdapter2;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PinDaoActivity extends BaseActivity2 {

	ArrayList<Map<String, String>> channels = new ArrayList<Map<String, String>>();
	private ListView listView;
	CategoryAdapter2 channelAdapter;

	public void addping(View v) {
		Boolean isloading = (Boolean) PreferencesUtil.getData("isloading", false);
		if (isloading) {
			// The view's tag must hold an integer index into channels; anything else makes
			// parseInt throw.
			int tag=Integer.parseInt(v.getTag().toString());
			addChannel(channels.get(tag).get("name"));
		}else{
			// Not cancelable, so the user must press the button, which goes to
			// PinDaoLoginListener.
			new AlertDialogBuilder(this).builder().setCancelable(false).setMessage("\u60a8\u8fd8\u6ca1\u767b\u5f55\uff0c\u8bf7\u767b\u5f55\uff01").setPositiveButton("\u786e\u5b9a", new PinDaoLoginListener(this)).show();
		}
		
	}

	final void loadChannels() {
		this.channels.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(PreferencesUtil.getData("uid", "")));
		aq.progress(createLoadingDialog("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e!")).ajax(ApiUrls.BASE_URL + "channel_add_see", params,
				org.json.JSONObject.class, new PinDaoListCallback(this));
	}

	private void addChannel(String name) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(PreferencesUtil.getData("uid", "")));
		// The server is told the channel's name, not its position.
		params.put("name", name);
		aq.progress(createLoadingDialog("\u6b63\u5728\u52a0\u8f7d,\u8bf7\u7a0d\u540e!")).ajax(ApiUrls.BASE_URL + "channel_add", params, org.json.JSONObject.class,
				new AddChannelCallback(this));
	}
	@Override
	public void handleMessage(Message msg) {
	
	}

	@Override
	public void initView() {		
		setContentView(R.layout.activity_pindao);
		this.aq.id(R.id.tv_title).text("\u9891\u9053");
		this.listView = (ListView) findViewById(R.id.listCategory);
		// The request is started before the adapter exists; the adapter is built over the same
		// channels list.
		loadChannels();
		this.channelAdapter =  new CategoryAdapter2(this,this.channels);
		this.listView.setAdapter(this.channelAdapter);
	}
	@Override
	public void initListener() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
