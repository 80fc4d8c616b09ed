/*
 * Runs a three-page swipeable intro with a row of indicator dots, where the disabled dot marks the
 * current page. onCreate builds the pages and the pager first, then the dots, and registers the
 * activity as the page-change listener. Each page selection goes through selectPage, which moves
 * the disabled dot and hides the dot row on the last page.
 */
package com.quanevan.explorers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevan.explorers.R;
import com.quanevan.explorers.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements OnPageChangeListener {
	/**
	 * 滑动ViewPager
	 */
	private ViewPager viewPager;
	/**
	 * viewPager适配器
	 */
	private GuidePagerAdapter pagerAdapter;
	/**
	 * 滑动的页面
	 */
	private List<View> pageViews;
	/**
	 * 底部小点的图片
	 */
	private ImageView[] dotViews;
	/**
	 * 装小点的ViewGroup
	 */
	private LinearLayout dotContainer;
	/**
	 * 当前的位置
	 */
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initPager();
		// initDots sizes the dot array from pageViews, so initPager must run first.
		initDots();
	}

	// 初始化Viewpager
	private void initPager() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageViews.add(layoutInflater.inflate(R.layout.adt_guide_view01, null));
		pageViews.add(layoutInflater.inflate(R.layout.adt_guide_view02, null));
		pageViews.add(layoutInflater.inflate(R.layout.adt_guide_view03, null));

		pagerAdapter = new GuidePagerAdapter(pageViews, this);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		viewPager.setAdapter(pagerAdapter);
		// The activity itself gets the pager callbacks; only onPageSelected does anything.
		viewPager.setOnPageChangeListener(this);
	}

	// 初始化小点
	private void initDots() {
		dotContainer = (LinearLayout) findViewById(R.id.guide_viewGroup);
		dotViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			// The dot container must hold at least one ImageView child per page, matched by index;
			// with three pages, children 0 to 2 become the dots.
			dotViews[i] = (ImageView) dotContainer.getChildAt(i);
			dotViews[i].setEnabled(true);
		}
		currentPage = 0;
		// A disabled dot marks the current page, which starts at 0.
		dotViews[currentPage].setEnabled(false);

	}

	// 切换到选中的页面并更新底部小点，最后一页时隐藏小点
	private void selectPage(int page) {
		// Out-of-range positions are ignored, and reselecting the current page changes nothing.
		if ((page < 0) || (page > pageViews.size() - 1)) {
			return;
		} else {
			if (currentPage == page) {
				return;
			} else {
				// With three pages, selecting page 2 hides the dots and pages 0 or 1 show them
				// again; INVISIBLE keeps the row's space.
				if (page == pageViews.size() - 1) {
					dotContainer.setVisibility(View.INVISIBLE);
				} else {
					dotContainer.setVisibility(View.VISIBLE);
				}
				// page differs from currentPage here, so exactly one dot is disabled after the
				// swap.
				dotViews[page].setEnabled(false);
				dotViews[currentPage].setEnabled(true);
				currentPage = page;
			}
		}

	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// 当前页面被滑动的时候调用
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// 当新的页面被选中时调用
	@Override
	public void onPageSelected(int position) {
		selectPage(position);

	}

}
