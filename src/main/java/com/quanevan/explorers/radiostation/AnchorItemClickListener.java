/*
 * Handles a tap on one row of the anchor production list: copies that row's map values into a new
 * ProductInfo, publishes it as APPContext's current product, sends a usage report and opens
 * RadioPlayerActivity, whose initViews reads that product back.
 */
package com.quanevan.explorers.radiostation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.util.FileNameUtils;
import com.quanevan.explorers.util.StoragePaths;
import com.quanevan.explorers.util.UserReportApi;

// 点击单条新闻/文件
class AnchorItemClickListener implements  AdapterView.OnItemClickListener {
        final AnchorProductionActivity activity;
        AnchorItemClickListener(AnchorProductionActivity activity){this.activity = activity;}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intentFM = new Intent(activity, RadioPlayerActivity.class);
            ProductInfo info = new ProductInfo();
            // The row map must hold "radio_id" and "status" as decimal integer strings, or
            // Integer.valueOf throws.
            info.setPid(Integer.valueOf(activity.items.get(position).get("radio_id")));
            info.setDisplayName(activity.items.get(position).get("name"));
            info.setDownUrl(activity.items.get(position).get("url"));
            // Joins saveDir, the id and the URL's file name with no separator, e.g. id 42 gives
            // saveDir + "42" + name; the player and service build the same path.
            info.setPath(StoragePaths.saveDir + info.getPid() + FileNameUtils.getFileName(info.getDownUrl()) + "");
            info.setDownloadStatus(Integer.valueOf(activity.items.get(position).get("status")));
            APPContext.getInstance().setProductInfo(info);
            UserReportApi.postUserMod(6, 1, activity.items.get(position).get("radio_id"));
            activity.startActivity(intentFM);
        }
    }
