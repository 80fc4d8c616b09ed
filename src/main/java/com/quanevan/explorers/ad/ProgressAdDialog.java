/*
 * Dialog with a progress bar, a title, a cancel button and an ad image taken from cached ad data.
 * onCreate inflates the layout and then calls loadAd. loadAd reads the cached JSON, shows the
 * first ad of group "3" and wires its click to handleAdClick. handleAdClick opens a web page or an
 * in-app screen and reports the click. setProgress and setTitle write into views bound in
 * onCreate, so the dialog must be created before they are called, and cancel also resets the bar
 * to zero.
 */
package com.quanevan.explorers.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.book.IntroActivity;
import com.quanevan.explorers.activity.book.MessageMainActivity;
import com.quanevan.explorers.activity.app.AppDetailActivity;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.UserReportApi;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.quanevan.explorers.view.NumberProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.WebUtilActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *有进度条的广告dialog
 */
public class ProgressAdDialog extends AlertDialog{

	private TextView titleText,cancelText;
	private NumberProgressBar progressBar;
	SimpleDraweeView imageView ;
	/**
	 * Set through setListener. The cancel button calls it, so it must be set before the user taps
	 * cancel.
	 */
	AdCloseCallback listener;
	private AQuery query;
	public ProgressAdDialog(Context context) {
		super(context,android.R.style.Theme_Holo_Dialog);
		query = new AQuery(context);
	}
 
	/**
	 * Expects the ALL_GUANGGAO preference to hold a JSON object keyed by ad type, where each value
	 * is an array of ad objects, and uses only the first entry under key "3". Any parse or lookup
	 * failure is caught, and the image is left unset.
	 */
	private void loadAd(){
		try {
		String allAd = PreferencesUtil.getData("ALL_GUANGGAO", "").toString();
		if(!StringUtils.isEmpty(allAd)){
			JSONObject allObj = new JSONObject(allAd);
			if(allObj.has("3")){
				JSONArray typeArray = allObj.getJSONArray("3");
				if(typeArray!=null&typeArray.length()>0){
					final JSONObject adItem = typeArray.getJSONObject(0);
					String url = adItem.getString("img_url");
					imageView.setImageURI(Uri.parse(url));//fresco
					imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							handleAdClick(adItem);
						}
					});
				}
			}
		}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reads url, title, adid and jumpid first, so a missing field throws before anything opens and
	 * is caught below. Nothing happens unless isjump is "1". A non-empty url opens the web page,
	 * and otherwise jumpmode picks the screen.
	 */
	private void handleAdClick(JSONObject adItem){
		String weburl,title,adid,jumpmode,jumpid;
		try {
			weburl = adItem.getString("url");
			title = adItem.getString("title");
			adid = adItem.getString("adid");
			jumpid = adItem.getString("jumpid");
			if(adItem.getString("isjump").equals("1")){//有跳转
				if(!StringUtils.isEmpty(weburl)){//跳转链接
					Intent intent = new Intent(getContext(), WebUtilActivity.class);
					intent.putExtra("url", weburl);
					intent.putExtra("TITLE", title);	//浏览器标题					  
					UserReportApi.postUserMod(12, 1, adid);
					getContext().startActivity(intent);
				}else {//普通点击
					// The login check applies only to in-app jumps. If the user is not logged in,
					// a prompt offers the login screen, and the method returns without reporting
					// the click.
					boolean isLoading = (Boolean)PreferencesUtil.getData("isloading", false);
					if(!isLoading){
						new AlertDialogBuilder(getContext())   
			            .builder().setCancelable(true)  
			            .setMessage("您还没登录，请登录！")
			            .setPositiveButton("确定",new View.OnClickListener() {  
			                  @Override  
			                  public void onClick(View v) {  
			                	  Intent intent = new Intent(getContext(), LoginActivity.class);
			                	  intent.putExtra("where", 5);
			                	  getContext().startActivity(intent);
			                  }  
			              })  
			            .show();  
			   		 return;
					}
					jumpmode = adItem.getString("jumpmode");
					// Modes 1 to 3 open fixed screens. Modes 4 to 6 pass jumpid under the key each
					// target reads. Any other mode opens nothing, but the click is still reported
					// below.
					switch (jumpmode) {
					case "1":
						Intent i4 = new Intent(getContext(), PictureBarActivity.class);
						getContext().startActivity(i4);
						break;
					case "2":
						Intent i5 = new Intent(getContext(), VideoListActivity.class);
						getContext().startActivity(i5);
						break;
					case "3":
						Intent i6 = new Intent(getContext(), RadioStationMainActivity.class);
						getContext().startActivity(i6);
						break;
					case "4":
						Intent i = new Intent(getContext(), MessageMainActivity.class);
						i.putExtra("id", jumpid);
						getContext().startActivity(i);
						break;
					case "5":
						Intent i3 = new Intent(getContext(), AppDetailActivity.class);
						i3.putExtra("appid", jumpid);
						getContext().startActivity(i3);
						break;
					case "6":
						Intent i2 = new Intent(getContext(), IntroActivity.class);
						i2.putExtra("bookid", jumpid);
						getContext().startActivity(i2);
						break;
					}
					UserReportApi.postUserMod(12, 1, adid);
				}  
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public void setProgress(int progress){
		this.progressBar.setProgress(progress);
	}
	public void setListener(AdCloseCallback listener){
		this.listener = listener;
	}
	
	/**
	 * Clearing the bar on cancel makes the next show start from zero. This needs onCreate to have
	 * run first.
	 */
	@Override
	public void cancel() {
		super.cancel();
		this.progressBar.setProgress(0);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(getContext(), R.layout.view_progress_ad, null);
		setContentView(view);		
		this.titleText = (TextView) view.findViewById(R.id.title_text);
		this.cancelText = (TextView) view.findViewById(R.id.cancel_btn);
		cancelText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onAdClosed();
			}
		});
		this.progressBar = (NumberProgressBar) view.findViewById(R.id.progress_bar);
		imageView = (SimpleDraweeView) view.findViewById(R.id.imageView);
		loadAd();
	}
	@Override
	public void setTitle(CharSequence title){
		this.titleText.setText(title);
	}
}
