package com.quanevan.explorers.activity.index;

import android.support.v4.view.ViewPager;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;

import org.json.JSONArray;
import org.json.JSONException;

class NewsPageListener implements ViewPager.OnPageChangeListener {

  final NewsXqActivity activity;

  NewsPageListener(NewsXqActivity context) {
    activity = context;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    try {
      // The "array" extra is parsed again on every call and replaces activity.articles. A position
      // past its end throws JSONException and leaves the text unchanged.
      activity.articles = new JSONArray(activity.getIntent().getStringExtra("array"));
      AQuery txtNewsCont = activity.aq.id(R.id.txtNewsCont);

      txtNewsCont.text(activity.articles.getJSONObject(position).getString("introduce"));

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

}
