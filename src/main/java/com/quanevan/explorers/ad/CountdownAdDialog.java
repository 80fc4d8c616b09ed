/*
 * Dialog that shows an ad image loaded from a URL next to a countdown label, and passes taps on
 * the image to the click callback given at construction. The caller updates the countdown through
 * setCountdown once the dialog has been created.
 */
package com.quanevan.explorers.ad;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *广告dialog
 */
public class CountdownAdDialog extends Dialog{
	private TextView countdownText;
	SimpleDraweeView imageView ;
	String imageUrl;
	Context context;
	
	AdClickCallback listener;
	public CountdownAdDialog(Context context,String imgUrl, AdClickCallback listener) {
		super(context,R.style.DialogStyleBottom);
		this.imageUrl = imgUrl;
		this.context = context;
		this.listener = listener;
	}
 
	/**
	 * This only works after onCreate has run, because countdownText is assigned there and is still
	 * null before that.
	 */
	public void setCountdown(int countdown){
		this.countdownText.setText(""+countdown);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(getContext(), R.layout.view_countdown_ad, null);
		setContentView(view);		
		 
		countdownText = (TextView) view.findViewById(R.id.countdown_text);
		imageView = (SimpleDraweeView) view.findViewById(R.id.imageView);
		// A null URL leaves the image empty, but the click handler below is still attached.
		if(imageUrl!=null){
			imageView.setImageURI(Uri.parse(imageUrl));
		}

		imageView.setOnClickListener(new AdImageClickListener(this));
		
	}

}
