/*
 * Progress dialog with a custom layout whose text view shows a settable message, "loading..." by
 * default. The view is looked up in onCreate, which runs during the first show, so show() sets the
 * text only after super.show(). A message set while the dialog is showing appears on the next
 * show.
 */
package com.ixletro.engine.viewdao.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixletro.engine.R;

public class LoadingDialog extends ProgressDialog{

	private TextView messageView;
	private String message="loading...";

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setLoadingMessage(String message){
		this.message=message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_progressdialog);
		messageView=(TextView)findViewById(R.id.define_progress_msg);
	}


	@Override
	public void show() {
		super.show();
		messageView.setText(message);
	}

}
