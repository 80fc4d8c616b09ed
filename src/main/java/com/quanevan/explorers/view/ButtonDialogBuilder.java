/*
 * Adds a picture to the alert dialog. It also narrows the return type of the chained setters it
 * overrides, so setImage can follow them in one chain.
 */
package com.quanevan.explorers.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;

/**
 * Alert dialog with a tappable picture (loaded from a URL) in place of the message.
 */
public class ButtonDialogBuilder extends AlertDialogBuilder {

	public ButtonDialogBuilder(Context context) {
		super(context);
	}

	@Override
	public ButtonDialogBuilder builder() {
		super.builder();
		return this;
	}

	@Override
	public ButtonDialogBuilder setCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		return this;
	}

	@Override
	public ButtonDialogBuilder setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	public ButtonDialogBuilder setImage(String url, View.OnClickListener listener) {
		// Uses root, so builder must have run first. The listener is set as given; unlike the
		// buttons, tapping the picture does not close the dialog.
		ImageView image = (ImageView) root.findViewById(R.id.img_dialog);
		image.setVisibility(View.VISIBLE);
		new AQuery(context).id(image).image(url);
		image.setOnClickListener(listener);
		return this;
	}
}
