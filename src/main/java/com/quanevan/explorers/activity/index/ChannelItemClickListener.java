/*
 * Opens XinWenActivity for a tapped bottom-grid channel whose status is "0". It passes the
 * channel's name, id and tag as extras and reports the open through UserReportApi with codes 3 and
 * 1. Any other status shows a disabled-channel toast instead.
 */
package com.quanevan.explorers.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.explorers.util.UserReportApi;

class ChannelItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final IndexActivity activity;

  ChannelItemClickListener(IndexActivity context) {
    activity = context;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.bottomChannels.get(position).get("status").equals("0")) {
      Intent intent = new Intent(activity.getApplicationContext(),
          XinWenActivity.class);
      // The key is "tilte" exactly as written, and a reader of this extra has to use that same
      // spelling.
      intent.putExtra("tilte", activity.bottomChannels.get(position).get("name"));
      intent.putExtra("type", activity.bottomChannels.get(position).get("id"));
      intent.putExtra("tag", activity.bottomChannels.get(position).get("tag"));
      UserReportApi.postUserMod(3, 1,
          activity.bottomChannels.get(position).get("id"));
      activity.startActivity(intent);
    } else {
      activity.showToast("该频道已停用");
    }
  }

}
