package com.quanevan.explorers.activity.index;

import android.support.v4.view.ViewPager;

import com.androidquery.a_2;
import com.quanevan.explorers.R;

import org.json.JSONArray;
import org.json.JSONException;

class NewsPageListener implements ViewPager.OnPageChangeListener {

  final NewsXqActivity activity;

  NewsPageListener(NewsXqActivity context) {
    activity = context;
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {

  }

  @Override
  public void a(int arg0) {
    try {
      // The "array" extra is parsed again on every call and replaces activity.articles. An arg0
      // past its end throws JSONException and leaves the text unchanged.
      activity.articles = new JSONArray(activity.getIntent().getStringExtra("array"));
      a_2 txtNewsCont = (a_2) activity.aq.a(R.id.txtNewsCont);

      txtNewsCont.a((CharSequence) activity.articles.getJSONObject(arg0).getString("introduce"));

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void b(int arg0) {

  }

}
