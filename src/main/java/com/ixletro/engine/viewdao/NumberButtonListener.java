/*
 * Handles taps on the plus and minus buttons of a NumberInputView, telling them apart by the view
 * tag "+" or "-". It steps the owner's shared value by one, keeps it within minimum and maximum,
 * writes it back to the field and notifies the owner's change listener.
 */
package com.ixletro.engine.viewdao;

import android.view.View;

import com.ixletro.engine.utils.ToastUtil;

class NumberButtonListener implements View.OnClickListener {
	final NumberInputView owner;

	NumberButtonListener(NumberInputView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String num = this.owner.editText.getText().toString();
		// Empty text resets to minimum instead of stepping from a value that no longer matches the
		// field.
		if (num == null || num.equals("")) {
			this.owner.value = this.owner.minimum;
			this.owner.editText.setText(String.valueOf(this.owner.minimum));
			return;
		}

		if (v.getTag().equals("+")) {
			this.owner.value++;

			if (this.owner.value < this.owner.minimum) {

				this.owner.value = this.owner.minimum;
				ToastUtil.showVibratingToast("最小值不能小于" + this.owner.minimum);
			} else if (this.owner.value > this.owner.maximum) {
				// Undo the step, e.g. value 10 with maximum 10 stays 10 and only the toast shows.
				this.owner.value--;
				ToastUtil.showVibratingToast("最大值不能超过 " + this.owner.maximum);
			} else {
				this.owner.editText.setText(String.valueOf(this.owner.value));
				if (this.owner.numChangeListener != null) {
					this.owner.numChangeListener.onNumChanged(this.owner,
							this.owner.value);
				}
			}
		} else if (v.getTag().equals("-")) {
			this.owner.value--;

			if (this.owner.value < this.owner.minimum) {
				this.owner.value++;
				ToastUtil.showVibratingToast("最小值不能小于" + this.owner.minimum);
			} else {
				this.owner.editText.setText(String.valueOf(this.owner.value));
				if (this.owner.numChangeListener != null) {
					this.owner.numChangeListener.onNumChanged(this.owner,
							this.owner.value);
				}
			}
		}
	}

}
