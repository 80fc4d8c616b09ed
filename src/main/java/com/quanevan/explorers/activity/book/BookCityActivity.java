/*
 * Hosts two embedded tab screens inside the frame layout, a recommendation list and the category
 * list, and switches between them as the read and all-books radio buttons are checked. It also
 * colours the status bar and turns the title bar's right-hand view into a search button.
 */
package com.quanevan.explorers.activity.book;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.view.BaseTabActivity;
import com.ixletro.engine.viewdao.StatusBarUtils;
import com.ixletro.engine.viewdao.WXTitle;

public class BookCityActivity extends BaseTabActivity {
	@Override
	protected ViewGroup getContentRoot() {
		return (ViewGroup)findViewById(R.id.framelayout);
	}

	@Override
	protected void bindTabs() {
		addTab(R.id.read);
		addTab(R.id.all_books);
	}

	private RadioGroup radioGroup;
	private TextView rightButton;
	private WXTitle titleBar;

	public void back(View v){//返回
		finish();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button acts. The call for the button being unchecked is ignored,
		// so each switch runs once.
		if(isChecked) {
			switch (buttonView.getId()) {
			case R.id.read:
				switchActivity("Activity1", RecommendActivity.class);
				break;
			case R.id.all_books:
				switchActivity("Activity2", ClassifyActivity.class);
				break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstance) {
		// The layout is set before super.onCreate so that the frame layout and tab buttons already
		// exist for any lookup the base class makes during its own setup.
		setContentView(R.layout.activity_book_city);
		StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.ui_main_color));
		super.onCreate(savedInstance);

		radioGroup = (RadioGroup)findViewById(R.id.find);
		((RadioButton)findViewById(R.id.read)).setChecked(true);

		titleBar = (WXTitle) findViewById(R.id.home_title);
		titleBar.setTitleText("书城");

		rightButton = titleBar.getTextView(5);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.xx_85);
		rightButton.setOnClickListener(new BookCitySearchClickListener(this));
	}
}
