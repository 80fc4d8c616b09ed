/*
 * Abstract Dialog base for the pay screens' dialogs; it only passes the context on.
 */
package com.nordetia.sdk.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 支付页面弹出对话框的基类
 */
public abstract class BaseCustomDialog extends Dialog {

	protected BaseCustomDialog(Context context) {
		super(context);
	}
}
