/*
 * Click listener that holds the activity but performs no action on click.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class ADTNoopClickListener implements View.OnClickListener {
	final ADTActivity activity;

	ADTNoopClickListener(ADTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
