/*
 * Loading dialog built from the fan_dialog_view layout that shows the constructor's text in
 * fan_text_loading, or the layout's own text when that argument is null.
 */
package com.nordetia.sdk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nordetia.sdk.util.ResourceUtils;

public class NetProgressDialog extends AlertDialog {

	private Context mContext;
	private String dialogText;

	public NetProgressDialog(Context context, String text) {
		super(context);
		mContext = context;
		dialogText = text;
	}

	@Override
	public void dismiss() {
		// Dismissal goes through only when a context was supplied to the constructor.
		if (mContext != null) {
			super.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayout(mContext, "fan_dialog_view"));
		TextView text = (TextView) findViewById(ResourceUtils.getId(mContext,
				"fan_text_loading"));
		if (dialogText != null) {
			text.setText(dialogText);
		}

	}

}
