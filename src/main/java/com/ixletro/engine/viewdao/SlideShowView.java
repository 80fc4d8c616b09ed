/*
 * A slideshow view that turns a JSON array into one image page and one indicator dot per element,
 * inside a layout holding the pager and the dot row. setData rebuilds the lists and layout, then
 * starts autoplay, a background schedule running SlideShowTask. The schedule stops when the view
 * is detached and restarts when it is attached again. The package-private fields are shared with
 * the page listener and the handler, and the adapter receives this view.
 */
package com.ixletro.engine.viewdao;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滚动图
 * 
 */
public class SlideShowView extends FrameLayout {

	private Context context;

	// 轮播图图片集合
	private JSONArray data;

	List<SimpleDraweeView> imageViews;

	List<View> dots;

	ViewPager viewPager;

	int currentPosition = 0;

	private ScheduledExecutorService scheduler;

	/**
	 * Created with the view, so it is bound to the looper of the thread that constructs the view.
	 */
	Handler handler = new SlideShowHandler(this);

	public SlideShowView(Context context) {
		this(context, null);
		this.context = context;
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void startAutoPlay() {
		// Runs once the pages exist, one schedule per view; stopped when the view leaves its window.
		stopAutoPlay();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// First run after 1 second, then every 4 seconds, on the executor's single thread.
		scheduler.scheduleAtFixedRate(new SlideShowTask(this), 1, 4,
				TimeUnit.SECONDS);
	}

	private void stopAutoPlay() {
		if (scheduler != null) {
			// shutdownNow also interrupts a running task; the stopped executor is dropped, and
			// startAutoPlay makes a new one.
			scheduler.shutdownNow();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reattaching resumes autoplay only when pages were built; before setData, imageViews is
		// null.
		if (imageViews != null && !imageViews.isEmpty()) {
			startAutoPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoPlay();
		super.onDetachedFromWindow();
	}

	/**
	 * 初始化View试图
	 */
	private void buildViews() {
		// Null or empty data builds nothing, so imageViews stays empty and setData skips autoplay.
		if (data == null || data.length() == 0)
			return;
		// 获得单例的LayoutInflater
		final LayoutInflater inflater = LayoutInflater.from(context);
		// A later setData replaces the earlier layout, so the lookups below find the one shown.
		removeAllViews();
		// 使用LayoutInflater解析布局
		inflater.inflate(R.layout.layout_slideshow, this, true);
		// 装点的容器
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();

		for (int i = 0; i < data.length(); i++) {
			// 代表轮播图内的一张照片
			SimpleDraweeView iv = new SimpleDraweeView(context);

			// An element that is not an object leaves its image untagged, but its page and dot are
			// still added.
			try {
				JSONObject tag = data.getJSONObject(i);
				iv.setTag(tag);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// setScaleType设定缩放比例
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// 将iv保存到集合中
			imageViews.add(iv);
			
			// 代表一个装点的View
			// 设置轮播图小标
			// 创造了一个ImageView对象
			ImageView dotView = new ImageView(context);
			// 设置布局参数
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// These margins are raw pixels, not dp.
			params.leftMargin = 4;
			params.rightMargin = 4;
			// 将这个imageView添加到装点的容器中
			dotLayout.addView(dotView, params);
			// The first page is shown first.
			dotView.setBackgroundResource(i == 0 ? R.drawable.dot_focus : R.drawable.dot_blur);

			dots.add(dotView);
		}

		// 将容器找出来
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// 可以获取焦点
		viewPager.setFocusable(true);

		viewPager.setAdapter(new SlideShowAdapter(this));
		viewPager.setOnPageChangeListener(new SlidePageChangeListener(this));
	}

	public void setData(JSONArray data) {
		// Fresh lists on each call, since buildViews appends to them.
		imageViews = new ArrayList<SimpleDraweeView>();
		dots = new ArrayList<View>();
		this.data = data;
		buildViews();
		if (!imageViews.isEmpty()) {
			startAutoPlay();
		}
	}

	OnSlideClickListener clickListener;

	public void setOnClickItem(OnSlideClickListener onClickItem) {
		this.clickListener = onClickItem;
	}

}
