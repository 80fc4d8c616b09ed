/*
 * Pages a fixed list of prebuilt guide views in a ViewPager. Each page is added to the pager when
 * it is instantiated and removed when destroyed. The page object is the view itself, which is why
 * isViewFromObject compares by identity. The last page's start button gets a GuideClickListener
 * that calls back into markFirstRunDone and openMainActivity on this adapter.
 */
package com.quanevan.explorers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.main.MainActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

	private List<View> pages;
	private Activity activity;

	public GuidePagerAdapter(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No page state is saved, since the pages come from the list each time.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// Only the last page gets the listener. The search runs on the whole pager after that page
		// has been added, so the button is found among the pager's current children.
		if (position == pages.size() - 1) {
			TextView start_Button = (TextView) container
					.findViewById(R.id.start_button);
			start_Button.setOnClickListener(new GuideClickListener(this));
		}

		return pages.get(position);
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int index, Object object) {
		((ViewPager) container).removeView(pages.get(index));
	}

	/**
	 * Starts the main screen and finishes the hosting activity, so back navigation does not return
	 * to the guide.
	 */
	final void openMainActivity() {
		Intent intentMain = new Intent(activity, MainActivity.class);
		activity.startActivity(intentMain);
		activity.finish();
	}

	/**
	 * Writes isFirstIn as false to the private first_pref preferences; commit writes synchronously
	 * before returning.
	 */
	final void markFirstRunDone() {
		SharedPreferences settings = activity.getSharedPreferences(
				"first_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

}
