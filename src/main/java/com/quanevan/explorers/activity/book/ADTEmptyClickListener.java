/*
 * Click listener that keeps a reference to the activity and does nothing when clicked.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class ADTEmptyClickListener implements View.OnClickListener {
	final ADTActivity activity;
	
	ADTEmptyClickListener(ADTActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
	}

}
