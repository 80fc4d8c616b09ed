/*
 * Opens the viewer for the tapped picture group, passing its id, title and count as string extras,
 * and reports the visit.
 */
package com.quanevan.explorers.picturebar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.explorers.util.UserReportApi;

/**
 * 图片条列表项
 */
class PictureBarItemClickListener
        implements AdapterView.OnItemClickListener {
    final PictureBarActivity activity;

    PictureBarItemClickListener(PictureBarActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sendBroadcast(new Intent("com.quanevan.explorers.broadcast.uv"));
        Intent intent = new Intent(activity, ScanPictureActivity.class);
        // The extras are strings, so ScanPictureActivity reads them back with getStringExtra.
        intent.putExtra("GROUP_ID", activity.items.get(position).get("id"));
        intent.putExtra("GROUP_TITLE", activity.items.get(position).get("title"));
        intent.putExtra("GROUP_COUNT", activity.items.get(position).get("total"));
        //记录日志
        UserReportApi.postUserMod(4, 1, activity.items.get(position).get("id"));
        activity.startActivity(intent);
    }
}
