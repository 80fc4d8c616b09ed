package com.ixletro.engine.viewdao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import com.ixletro.engine.R;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.utils.ToastUtil;

import java.util.Timer;

/**
 * 修改文本界面
 * 
 */
@SuppressLint("ResourceAsColor")
public class UpdateTextActivity extends BaseActivity2 implements
		View.OnClickListener {
	EditText editText;
	int updateType, inputType;
	private boolean ShowPop = false;
	private Intent resultIntent;
	private String inputText = "";

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setContentView(R.layout.activity_updatetext);
		titleBar = (WXTitle) findViewById(R.id.title_top_view);
		titleBar.getTextView(5).setText("确定");
		titleBar.setBackgroundResourceAt(1, R.drawable.we_back);
		titleBar.getTextView(1).setOnClickListener(this);

		titleBar.setTextSizeAt(5, 18);

		titleBar.getTextView(5).setOnClickListener(this);
		// The confirm button starts disabled.
		titleBar.getTextView(5).setEnabled(false);
		titleBar.getTextView(5).setBackgroundResource(
				R.drawable.rounded_white_bg_baise);
		titleBar.getTextView(5).setPadding(10, 10, 10, 10);

		editText = (EditText) findViewById(R.id.edittext_updateinput);
		updateType = getIntent().getIntExtra("UPDATETYPE", 0);
		titleBar.setTitleText(getIntent().getStringExtra("EDITTITLE"));
		editText.setHint("请输入...");
		editText.setText(getIntent().getStringExtra("EDITDEFULT"));
		// EDITLENGTH caps the character count. Visible lines are maxLength / 50 + 1, e.g. 120
		// gives 3 lines; without it the field keeps its own height.
		int maxLength = getIntent().getIntExtra("EDITLENGTH", Integer.MAX_VALUE);
		if (maxLength != Integer.MAX_VALUE) {
			editText.setLines(maxLength / 50 + 1);
		}
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		inputType = getIntent().getIntExtra("INPUTTYPE", 0);
		// For -99 the second key listener replaces the first, and the 15-character filter replaces
		// the EDITLENGTH filter. For -9 the alphanumeric listener is used. 1 keeps the layout's input
		// type, and any other value is passed to setInputType.
		if (inputType == -99) {
			DigitsKeyListener keys = new DigitsKeyListener(false, true);
			editText.setKeyListener(keys);
			editText.setKeyListener(new DigitsInputListener(this));
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		} else if (inputType == -9) {
			editText.setKeyListener(new AlphanumericKeyListener(this));
		} else if (inputType != 1) {
			editText.setInputType(inputType);
		}

		PriceTextWatcher watcher = new PriceTextWatcher(this);

		editText.addTextChangedListener(watcher);
		getIntent().getIntExtra("UPDATETYPE", 0);

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

		// Delay so the view is ready before the task runs
		Timer timer = new Timer();
		// Runs once after 500 ms on the Timer's own thread.
		timer.schedule(new ShowKeyboardTask(this), 500);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_lift) {
			finish();
		} else if (v.getId() == R.id.titlebar_right) {
			inputText = editText.getText().toString();
			// Update type 18 needs exactly six characters. Otherwise the text is returned under
			// RESULT_OK with result code 123.
			if (updateType == 18 && inputText.length() != 6) {
				ToastUtil.showVibratingToast("请输入六位车牌号码！");
			} else {
				resultIntent = new Intent();
				resultIntent.putExtra("RESULT_OK", inputText);
				setResult(123, resultIntent);
				finish();
			}

		}

	}

}
