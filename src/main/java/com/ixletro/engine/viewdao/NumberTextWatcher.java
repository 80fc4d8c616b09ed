package com.ixletro.engine.viewdao;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixletro.engine.utils.ToastUtil;

class NumberTextWatcher implements TextWatcher {

	final NumberInputView owner;

	NumberTextWatcher(NumberInputView owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String num = s.toString();
		// Empty text sets value to minimum and notifies, but leaves the field empty.
		if (num == null || num.equals("")) {
			this.owner.value = this.owner.minimum;
			if (this.owner.numChangeListener != null) {
				this.owner.numChangeListener.onNumChanged(this.owner,
						this.owner.value);
			}
			return;
		}

		// Out-of-range text is rewritten to the bound. That setText re-enters this method with
		// in-range text, which notifies for the clamped value. Read as long: the field takes 10
		// digits, more than an int holds.
		long number = Long.parseLong(num);

		if (number < this.owner.minimum) {
			ToastUtil.showVibratingToast("最小值不能小于" + this.owner.minimum);
			number = this.owner.minimum;
			this.owner.editText.setText("" + this.owner.minimum);
		} else if (number > this.owner.maximum) {
			ToastUtil.showVibratingToast("最大值不能超过 " + this.owner.maximum);
			number = this.owner.maximum;
			this.owner.editText.setText("" + this.owner.maximum);
		}
		// Keeps the cursor at the end after a rewrite.
		this.owner.editText.setSelection(this.owner.editText.getText()
				.toString().length());
		this.owner.value = (int) number;
		if (this.owner.numChangeListener != null) {
			this.owner.numChangeListener.onNumChanged(this.owner,
					this.owner.value);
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
