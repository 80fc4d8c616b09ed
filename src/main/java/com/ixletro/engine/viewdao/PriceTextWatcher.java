/*
 * Keeps title bar text view 5 enabled and black only while the field has text, and grey and
 * disabled when it is empty. When the activity's inputType is -99, it also trims the input to at
 * most one dot and two decimals. Each call deletes at most one character, and the deletion makes
 * the watcher run again on the shorter text.
 */
package com.ixletro.engine.viewdao;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixletro.engine.R;

/**
 * 输入框监听: 有内容时才能点击完成, 模式为-99时限制最多两位小数
 *
 */
class PriceTextWatcher implements TextWatcher{
	final UpdateTextActivity activity;
	PriceTextWatcher(UpdateTextActivity activity){
		this.activity=activity;
	}
	@Override
	public void afterTextChanged(Editable edt) {
		if(edt.length()>0){
			activity.titleBar.getTextView(5).setEnabled(true);
			activity.titleBar.getTextView(5).setTextColor(activity.getResources().getColor(R.color.black));
		}else{
			activity.titleBar.getTextView(5).setEnabled(false);
			activity.titleBar.getTextView(5).setTextColor(activity.getResources().getColor(R.color.grey));
		}
		
		if(activity.inputType==-99){
			String text = edt.toString();
			int posDot = text.indexOf(".");
			//过滤多个点
			if(text.split("\\.", -1).length>2){
				edt.delete(text.lastIndexOf("."), text.lastIndexOf(".")+1);
				// The delete ran this watcher again on the shortened text.
				return;
			}
			// With no dot (-1) or a leading dot (0), the text is left as it is.
			if (posDot <= 0)
				return;
			// Counts the digits after the dot: "12.345" has posDot 2 and 6-2-1=3 digits, so the
			// character at index 5 is removed, giving "12.34".
			if (text.length() - posDot - 1 > 2) {
				edt.delete(posDot + 3, posDot + 4);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
