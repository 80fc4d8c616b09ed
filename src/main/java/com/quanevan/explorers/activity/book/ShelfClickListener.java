/*
 * Opens MyBookShelfActivity from IntroActivity when the view it is attached to is clicked, passing
 * no extras.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

/**
 *我的书架点击监听器 
 */
 class ShelfClickListener implements View.OnClickListener{
	final IntroActivity activity;

	ShelfClickListener(IntroActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, MyBookShelfActivity.class);
		activity.startActivity(intent);
	}

}
