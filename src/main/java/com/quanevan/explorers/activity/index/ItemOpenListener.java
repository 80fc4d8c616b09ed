package com.quanevan.explorers.activity.index;

import android.view.View;

import org.json.JSONObject;

/**
 * Ties one banner's JSON to its view, so a click passes that same object to openBannerItem.
 */
class ItemOpenListener implements View.OnClickListener {

  final IndexActivity activity;
  final JSONObject data;

  ItemOpenListener(IndexActivity context, JSONObject data) {
    activity = context;
    this.data = data;
  }

  @Override
  public void onClick(View v) {
    this.activity.openBannerItem(this.data);
  }

}
