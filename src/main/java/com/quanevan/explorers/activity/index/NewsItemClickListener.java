/*
 * Opens a tapped top navigation entry's url in WebUtilActivity, passing its title under the TITLE
 * extra. Before starting the activity, it reports the open through UserReportApi with codes 2 and
 * 1 and the entry's id.
 */
package com.quanevan.explorers.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.explorers.util.UserReportApi;
import com.ixletro.engine.utils.WebUtilActivity;

class NewsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final IndexActivity activity;

  NewsItemClickListener(IndexActivity context) {
    activity = context;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes topChannels directly, so the grid's adapter has to list the same items in
    // the same order.
    String tempUrl = activity.topChannels.get(position).get("url");
    String tempTitle = activity.topChannels.get(position).get("title");
    Intent intent = new Intent(activity, WebUtilActivity.class);
    intent.putExtra("url", tempUrl);
    intent.putExtra("TITLE", tempTitle);
    UserReportApi.postUserMod(2, 1,
        activity.topChannels.get(position).get("id"));
    activity.startActivity(intent);
  }

}
