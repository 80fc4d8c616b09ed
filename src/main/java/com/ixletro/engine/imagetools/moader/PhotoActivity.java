/*
 * Full-screen photo browser that pages through image paths passed in the launching intent.
 * initViews wires the title bar and buttons, then loadPhotos builds one PhotoView per path, opens
 * at the intent's ID index and sets the title counter. The package's listener classes read and
 * change currentIndex, views, paths and the adapter directly. Enter, and deleting the last
 * remaining photo, return the edited path list through returnResult; the other controls close
 * without a result.
 */
package com.ixletro.engine.imagetools.moader;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.photoaibum.PhotoView;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity2 {

	ViewPagerFixed viewPager;
	PhotoPagerAdapter  adapter;
	int currentIndex;
	WXTitle titleBar2;
	public int removedCount = 0;
	ArrayList<View> views;
	ArrayList<String> paths = new ArrayList<String>();
	private RelativeLayout container;
	private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
	public PhotoActivity() {
		views = null;
	}

	/**
	 * views is created on the first added page, so it stays null when the path list is empty, and
	 * the adapter then reports zero pages.
	 */
	private void addPage(String url) {
		if (views == null) {
			views = new ArrayList<View>();
		}

		PhotoView photoView = new PhotoView(this);

		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		photoView.setBackgroundColor(0x0002061B);
		photoView.setTag(url);
		ImageLoader.display(photoView, url);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		views.add(photoView);
	}

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_photo);
		this.titleBar2 = (WXTitle) findViewById(R.id.weschool_title_photo_max_look);
		this.titleBar2.getTextView(3).setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		this.titleBar2.setTitleText("大图浏览");
		this.titleBar2.getTextView(2).setText("返回");
		this.titleBar2.getTextView(2).setTextSize(20);
		this.titleBar2.getTextView(2).setOnClickListener(
				new BackClickListener(this));
		this.titleBar2.setBackgroundResourceAt(1, R.drawable.we_back);
		this.titleBar2.getTextView(1).setOnClickListener(
				new CloseClickListener(this));

		container = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		container.setBackgroundColor(0x70000000);

		viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageListener);
		initButtons();
		loadPhotos();
	}

	public void initButtons() {
		Button btExit = (Button) findViewById(R.id.photo_bt_exit);
		Button btDelete = (Button) findViewById(R.id.photo_bt_del);
		Button btEnter = (Button) findViewById(R.id.photo_bt_enter);
		btExit.setOnClickListener(new ExitClickListener(this));
		btDelete.setOnClickListener(new DeleteClickListener(this));
		btEnter.setOnClickListener(new EnterClickListener(this));
	}

	/*
	 * 返回结果并且关闭Activity
	 */
	public void returnResult() {
		final Intent intent = new Intent();
		intent.putStringArrayListExtra("data", paths);
		// The caller gets the possibly shortened path list under the "data" key, with result code
		// 1011.
		this.setResult(1011, intent);
		this.finish();
	}

	public void loadPhotos() {
		// The launching intent must carry a "data" string list; paths is replaced by it, and all
		// later edits, including deletes, act on this list.
		paths = getIntent().getStringArrayListExtra("data");
		for (int i = 0; i < paths.size(); i++) {
			addPage(paths.get(i));
		}

		adapter = new PhotoPagerAdapter(this,views);
		viewPager.setAdapter(adapter);
		// ID picks the first page shown and defaults to 0; the counter reads (ID+1/total), so ID 2
		// with 5 paths gives (3/5).
		currentIndex = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(currentIndex);
		this.titleBar2.setTitleText("大图浏览" + "(" + (currentIndex + 1) + "/"
				+ paths.size() + ")");
		final int margin = getResources().getDimensionPixelOffset(
				R.dimen.ui_10_dip);
		viewPager.setPageMargin(margin);
		// When ISDELANDCEN is true, the button container and text view 2 are hidden, which leaves
		// text view 1 to close the activity; otherwise the buttons show and text view 1 is hidden.
		final boolean viewOnly = getIntent().getBooleanExtra("ISDELANDCEN",
				false);
		if (viewOnly) {
			container.setVisibility(View.GONE);
			this.titleBar2.getTextView(2).setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
			this.titleBar2.getTextView(1).setVisibility(View.GONE);
		}
	}

}
