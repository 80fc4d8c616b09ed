/*
 * Builds a styled dialog from a layout in two steps. First, builder (or its aliases build and
 * create) inflates the view and creates the Dialog. After that the setters can run, and show and
 * dismiss work on the Dialog it made. Each setter makes its part visible and returns the builder
 * for chaining.
 */
package com.quanevan.explorers.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;

/**
 * Alert dialog: optional title, message and one or two buttons (layout view_alertdialog). A
 * button runs its listener and then closes the dialog.
 */
public class AlertDialogBuilder {
	protected final Context context;
	/**
	 * Null until builder runs; subclasses use root and dialog to add their own parts.
	 */
	protected Dialog dialog;
	protected View root;
	private TextView titleText;
	private TextView msgText;
	private Button negButton;
	private Button posButton;
	private ImageView lineImage;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	/** Creates the dialog; the setters below need it. */
	public AlertDialogBuilder builder() {
		root = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
		titleText = (TextView) root.findViewById(R.id.txt_title);
		msgText = (TextView) root.findViewById(R.id.txt_msg);
		negButton = (Button) root.findViewById(R.id.btn_neg);
		posButton = (Button) root.findViewById(R.id.btn_pos);
		lineImage = (ImageView) root.findViewById(R.id.img_line);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(root);
		LinearLayout bg = (LinearLayout) root.findViewById(R.id.lLayout_bg);
		// The box takes 85% of the screen width, for example 918 px on a 1080-px-wide screen, and
		// the height of its content.
		bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialogBuilder build() {
		return builder();
	}

	public AlertDialogBuilder create() {
		return builder();
	}

	public AlertDialogBuilder setTitle(String title) {
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogBuilder setMsg(String msg) {
		msgText.setText(msg);
		msgText.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogBuilder setMessage(String msg) {
		return setMsg(msg);
	}

	public AlertDialogBuilder setMsgGravity(int gravity) {
		msgText.setGravity(gravity);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		return setButton(posButton, text, listener);
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		return setButton(negButton, text, listener);
	}

	private AlertDialogBuilder setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		// Wraps the listener so that the dialog closes after it runs, and also closes when
		// listener is null.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		// The line between the buttons shows only when both are there.
		lineImage.setVisibility(posButton.getVisibility() == View.VISIBLE
				&& negButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
