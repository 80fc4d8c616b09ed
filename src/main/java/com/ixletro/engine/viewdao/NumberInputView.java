/*
 * Builds a horizontal number stepper in code: a minus button, a centered numeric field and a plus
 * button, each in its own container inside one row. The int value, the bounds and the change
 * listener live here, and NumberButtonListener and NumberTextWatcher read and write them directly.
 * Those two are attached last in init. getNum parses the field's text, while the listeners keep
 * value in step with it. Size setters store pixel values and re-run applySizes, where -1 means
 * unset.
 */
package com.ixletro.engine.viewdao;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixletro.engine.utils.StringUtils;

public class NumberInputView extends LinearLayout {
	Button addButton;
	Button subButton;
	EditText editText;

	LinearLayout rootRow;
	LinearLayout subContainer;
	LinearLayout editContainer;
	LinearLayout addContainer;

	Context context;

	OnNumChangeListener numChangeListener;
	/**
	 * Minimum starts at 0, the int default, and maximum at Integer.MAX_VALUE.
	 */
	int minimum, maximum = Integer.MAX_VALUE;
	int value;

	/**
	 * Sizes in pixels. resetSizes sets each to -1 to mean not set, and applySizes uses only values
	 * above 0, except the minimum width, which falls back to 80dp.
	 */
	int editTextLayoutHeight;
	int editTextHeight;
	int editTextLayoutWidth;
	int editTextMinimumWidth;
	int editTextMinimumHeight;
	int editTextMinHeight;

	public NumberInputView(Context context) {
		super(context);
		this.context = context;

		this.value = this.minimum;
		this.maximum = Integer.MAX_VALUE;

		init();
	}

	/**
	 * Order matters: sizes must hold -1 before layoutViews calls applySizes, and the views must
	 * exist and have layout params before they are added and given listeners.
	 */
	private void init() {
		resetSizes();
		createViews();
		layoutViews();
		addViews();
		bindListeners();
	}

	/**
	 * @return the num
	 */
	public int getNum() {
		// Reads the text, not value. Empty text gives minimum. NumberTextWatcher keeps the text
		// within the bounds.
		if (!StringUtils.isEmpty(this.editText.getText().toString())) {
			return Integer.parseInt(this.editText.getText().toString());
		} else {
			return minimum;
		}

	}

	public void setAddbuttonTextSize(int size) {
		this.addButton.setTextSize(size);
	}

	public void setEditTextHeight(int editTextHeight) {
		this.editTextHeight = editTextHeight;
		applySizes();
	}

	public void setEditTextLayoutHeight(int editTextLayoutHeight) {
		this.editTextLayoutHeight = editTextLayoutHeight;
		applySizes();
	}

	public void setEditTextLayoutWidth(int editTextLayoutWidth) {
		this.editTextLayoutWidth = editTextLayoutWidth;
		applySizes();
	}

	/**
	 * Values of 0 or less are ignored. The stored value also raises editTextHeight the next time
	 * applySizes runs.
	 */
	public void setEditTextMinHeight(int editTextMinHeight) {
		if (editTextMinHeight > 0) {
			this.editTextMinHeight = editTextMinHeight;
			this.editText.setMinHeight(editTextMinHeight);
		}
	}

	/**
	 * The stored value also raises the layout height in applySizes, e.g. layout height 40 with
	 * this minimum at 60 becomes 60.
	 */
	public void setEditTextMinimumHeight(int editTextMinimumHeight) {
		if (editTextMinimumHeight > 0) {
			this.editTextMinimumHeight = editTextMinimumHeight;
			this.editText.setMinimumHeight(editTextMinimumHeight);
		}
	}

	public void setEditTextMinimumWidth(int editTextMinimumWidth) {
		if (editTextMinimumWidth > 0) {
			this.editTextMinimumWidth = editTextMinimumWidth;
			this.editText.setMinimumWidth(editTextMinimumWidth);
		}
	}

	/**
	 * @param maximum
	 *            the maximum to set
	 */
	public void setMaximum(int maximum) {
		// The current value and text are not re-clamped; the new bound is checked on the next tap
		// or text change.
		this.maximum = maximum;
	}

	/**
	 * @param minimum
	 *            the minimum to set
	 */
	public void setMinimum(int minimum) {
		this.minimum = minimum;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(int num) {
		// setText runs NumberTextWatcher, which clamps the text to the bounds and overwrites
		// value, so a num outside them ends at the bound.
		this.value = num;
		this.editText.setText(String.valueOf(num));
	}

	public void setOnNumChangeListener(OnNumChangeListener listener) {
		this.numChangeListener = listener;
	}

	public void setSubbuttonTextSize(int size) {
		this.subButton.setTextSize(size);
	}

	private void addViews() {
		// Indices fix the left-to-right order: minus, field, plus.
		this.rootRow.addView(this.subContainer, 0);
		this.rootRow.addView(this.editContainer, 1);
		this.rootRow.addView(this.addContainer, 2);

		this.subContainer.addView(this.subButton);
		this.editContainer.addView(this.editText);
		this.addContainer.addView(this.addButton);

		this.addView(this.rootRow);
	}

	private void applySizes() {
		// An unset minimum width becomes 80dp in pixels, e.g. 160 on a display with density 2.0.
		if (this.editTextMinimumWidth < 0) {
			this.editTextMinimumWidth = Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 80, this.context
							.getResources().getDisplayMetrics()));
		}
		this.editText.setMinimumWidth(this.editTextMinimumWidth);

		if (this.editTextHeight > 0) {
			if (this.editTextMinHeight >= 0
					&& this.editTextMinHeight > this.editTextHeight) {
				this.editTextHeight = this.editTextMinHeight;
			}
			this.editText.setHeight(this.editTextHeight);

		}

		if (this.editTextLayoutHeight > 0) {
			if (this.editTextMinimumHeight > 0
					&& this.editTextMinimumHeight > this.editTextLayoutHeight) {
				this.editTextLayoutHeight = this.editTextMinimumHeight;
			}

			// The cast needs the LinearLayout.LayoutParams that layoutViews gives the field first.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.editText
					.getLayoutParams();
			layoutParams.height = this.editTextLayoutHeight;
			this.editText.setLayoutParams(layoutParams);

		}

		if (editTextLayoutWidth > 0) {
			if (editTextMinimumWidth > 0
					&& this.editTextMinimumWidth > this.editTextLayoutWidth) {
				this.editTextLayoutWidth = this.editTextMinimumWidth;
			}

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.editText
					.getLayoutParams();
			layoutParams.width = this.editTextLayoutWidth;
			this.editText.setLayoutParams(layoutParams);
		}
	}

	private void bindListeners() {
		this.addButton.setOnClickListener(new NumberButtonListener(this));
		this.subButton.setOnClickListener(new NumberButtonListener(this));
		this.editText.addTextChangedListener(new NumberTextWatcher(this));
	}

	private void createViews() {
		this.rootRow = new LinearLayout(this.context);
		this.subContainer = new LinearLayout(this.context);
		this.editContainer = new LinearLayout(this.context);
		this.addContainer = new LinearLayout(this.context);

		this.addButton = new Button(this.context);
		this.subButton = new Button(this.context);
		this.editText = new EditText(this.context);

		this.addButton.setText(" + ");
		this.subButton.setText(" - ");
		this.addButton.setTag("+");
		this.subButton.setTag("-");
		this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.editText.setSingleLine(true);
		// Shows the starting value, 0 here since minimum is still 0.
		this.editText.setText(String.valueOf(this.value));
	}

	private void layoutViews() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The buttons share one params object; the field, the edit container, the side containers
		// and the row each get a copy, so a later change applies only to the views that take it.
		this.addButton.setLayoutParams(params);
		this.subButton.setLayoutParams(params);
		this.editText.setLayoutParams(new LinearLayout.LayoutParams(params));
		this.editText.setGravity(Gravity.CENTER);
		this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		this.applySizes();
		params = new LinearLayout.LayoutParams(params);
		params.gravity = Gravity.CENTER;
		this.editContainer.setLayoutParams(params);
		this.editContainer.setFocusable(true);
		this.editContainer.setFocusableInTouchMode(true);

		// Copies the edit container's params, keeping center gravity, and gives each side
		// container weight 1 so the two share the row's spare width.
		params = new LinearLayout.LayoutParams(params);
		params.width = LayoutParams.WRAP_CONTENT;
		params.weight = 1;
		this.subContainer.setLayoutParams(params);
		this.addContainer.setLayoutParams(params);

		// The row copies these as well, so it also carries weight 1, and it fills its parent's
		// width.
		params = new LinearLayout.LayoutParams(params);
		params.width = LayoutParams.MATCH_PARENT;
		this.rootRow.setLayoutParams(params);
		this.rootRow.setOrientation(LinearLayout.HORIZONTAL);
		this.rootRow.setGravity(Gravity.CENTER);
	}

	private void resetSizes() {

		this.editTextLayoutHeight = -1;
		this.editTextHeight = -1;
		this.editTextLayoutWidth = -1;
		this.editTextMinimumWidth = -1;
		this.editTextMinimumHeight = -1;
		this.editTextMinHeight = -1;

	}

}
