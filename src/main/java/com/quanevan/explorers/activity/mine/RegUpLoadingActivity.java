/*
 * Handles the avatar and gender step. onImagesSelected, the picker hook, compresses the picks and
 * keeps the first path in the avatar view's tag. register reads that tag, the intent extras and
 * the sex field and posts them as a multipart form with xUtils HttpUtils, handing the reply to
 * RegUploadCallback.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;
import android.widget.RadioGroup;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.imagetools.CircleImageView;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.picker.PhotoPickActivity;
import com.ixletro.engine.utils.ImageUtil;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.ArrayList;

/**
 * Second registration step. It takes name, password and mail from the extras set by
 * RegisterActivity.reg_next, adds sex and the chosen avatar, and posts the registration.
 */
public class RegUpLoadingActivity extends PhotoPickActivity {
	@Override
	protected void onImagesSelected(ArrayList<String> imgPaths) {
		// The view tag also serves as the chosen file path; an empty selection clears both the
		// image and the tag.
		if (!imgPaths.isEmpty()){
			// The cast requires compressImages to return an ArrayList; only the first compressed
			// path is kept.
			ArrayList<String> compressedImgPaths = (ArrayList<String>)
					ImageUtil.compressImages(imgPaths);
			ImageLoader.display(avatarImage, compressedImgPaths.get(0));
			avatarImage.setTag(compressedImgPaths.get(0));
		} else {
			avatarImage.setImageBitmap(null);
			avatarImage.setTag(null);
		}
	}
	/**
	 * Sent unchanged as the "sex" body field unless updated before register runs.
	 */
	String sex ="男";

	private RadioGroup sexGroup;
	CircleImageView avatarImage;
	/**
	 * Assigned in initViews so RegSucceedActivity can finish this screen.
	 */
	public static RegUpLoadingActivity instance;
	public void ChangePic(View v){
		// Opens the picker popup; the choice comes back through onImagesSelected.
		showPopupWithDefaults();
	}
	@Override
	public void initViews() {
		setContentView(R.layout.registration_uploading);
		instance=this;
		titleBar = (WXTitle) findViewById(R.id.uploading_title);
		titleBar.setTitleText("注册页面");
		titleBar.setBackgroundResourceAt(1, R.drawable.back);
		titleBar.getTextView(1).setOnClickListener(new UploadCloseListener(this));
		titleBar.getTextView(5).setText("提交");
		titleBar.getTextView(5).setOnClickListener(new UploadSubmitListener(this));
		sexGroup = (RadioGroup) findViewById(R.id.rg1);
		avatarImage=(CircleImageView) findViewById(R.id.set_up_face);
		sexGroup.setOnCheckedChangeListener(new UploadTypeListener(this));
	}

	public void register() {
		// Offline, this shows a toast and returns before any request is built.
		if (!NetworkUtil.isNetworkAvailable(RegUpLoadingActivity.this)) {
			ToastUtil.showVibratingToast(this.getString(R.string.network_state_not_network));
			return;
		} 
		RequestParams params = new RequestParams();
		params.addBodyParameter("name", getIntent().getStringExtra("name"));
		params.addBodyParameter("password", getIntent().getStringExtra("password"));
		// password2 reuses the single password extra, because RegisterActivity only passes one
		// value after checking that both entries match.
		params.addBodyParameter("password2", getIntent().getStringExtra("password"));
		// The extra key is "mail" coming in, but "email" in the request.
		params.addBodyParameter("email", getIntent().getStringExtra("mail"));
		params.addBodyParameter("sex", sex);
		// The tag must hold a path, so an avatar must have been picked before register is called.
		params.addBodyParameter("avater", new File((String) avatarImage.getTag()));
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, ApiUrls.apiPrefixUrl + "register",
				params, new RegUploadCallback(this));
		
	}
}
