package com.quanevan.explorers.activity.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quanevan.explorers.R;

import java.util.ArrayList;

/**
 * Full-screen screenshot viewer: one zoomable page per url of extra "image_urls", opened at extra
 * "image_index", with an "n/m" label that follows the page.
 */
public class ImagePagerActivity extends FragmentActivity {
	ViewPager pager;
	TextView indexView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_image_pager);
		ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
		int index = getIntent().getIntExtra("image_index", 0);
		pager = (ViewPager) findViewById(R.id.pager);
		indexView = (TextView) findViewById(R.id.indicator);
		pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager(), urls));
		pager.addOnPageChangeListener(new ImagePageChangeListener(this));
		pager.setCurrentItem(index);
		indexView.setText(getString(R.string.image_index, pager.getCurrentItem() + 1, pager.getAdapter().getCount()));
	}
}
