/*
 * Backs PinDaoGLActivity's drag-sortable channel list. Removing or moving a row first updates the
 * list through the superclass, then posts channel_del or channel_sort with the stored uid while a
 * progress dialog shows. The reply callbacks act back on this adapter. Until SortSaveCallback
 * fills channelIds and systemFlags and sets loaded, ids and system flags are read from
 * activity.channels by position. After that they come from those two lists, which follow the
 * server's new_sort order.
 */
package com.quanevan.explorers.activity.index;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.dslv.ItemDropListener;
import com.quanevan.explorers.dslv.ItemRemoveListener;
import com.quanevan.explorers.dslv.SortableCursorAdapter;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ChannelSortAdapter extends SortableCursorAdapter implements ItemDropListener, ItemRemoveListener {

  final PinDaoGLActivity activity;
  private Context context;

  public ChannelSortAdapter(PinDaoGLActivity owner, Context context, int layout, Cursor cursor,
      String[] from, int[] to, int flags) {
    super(context, layout, cursor, from, to, flags);
    activity = owner;
    this.context = context;
  }

  /**
   * These are parallel lists indexed by row position: channelIds holds each row's id and
   * systemFlags its is_system value, and both are rebuilt by SortSaveCallback.
   */
  ArrayList<String> channelIds = new ArrayList<String>();
  ArrayList<String> systemFlags = new ArrayList<String>();
  /**
   * Holds the delete icon of whichever row getView handled most recently, not of any fixed row.
   */
  View deleteView;
  boolean loaded = false;

  @Override
  public void removeChannel(int which) {
    super.removeChannel(which);
    Map<String, String> params = new HashMap<String, String>();
    params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
    if (loaded) {
      params.put("id", channelIds.get(which));
    } else {
      params.put("id", activity.channels.get(which).get("id"));
    }
    AQuery aq =
        activity.aq.progress(activity.createProgressDialog("正在移除,请稍后!"));
    aq.ajax(ApiUrls.apiPrefixUrl + "channel_del", params, JSONObject.class,
        new RemoveChannelCallback(this));
  }

  @Override
  public void moveChannel(int from, int to) {
    super.moveChannel(from, to);
    Map<String, String> params = new HashMap<String, String>();
    params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
    // prosort and now_sort carry the row positions before and after the drag; for example,
    // dragging the first row to third place sends 0 and 2.
    params.put("prosort", String.valueOf(from));
    params.put("now_sort", String.valueOf(to));
    AQuery aq =
        activity.aq.progress(activity.createProgressDialog("正在保存设置,请稍后!"));
    aq.ajax(ApiUrls.apiPrefixUrl + "channel_sort", params, JSONObject.class,
        new SortSaveCallback(this));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = super.getView(position, convertView, parent);
    deleteView = v.findViewById(R.id.img_deleteme);
    deleteView.setTag(position);
    if (loaded) {
      try {
        String is_system = systemFlags.get(position);
        // A system channel (is_system "1") hides the delete icon, and every other value shows it.
        if (is_system.equals("1")) {
          deleteView.setVisibility(View.GONE);
        } else {
          deleteView.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      String is_system = activity.channels.get(position).get("is_system");
      if (is_system.equals("1")) {
        deleteView.setVisibility(View.GONE);
      } else {
        deleteView.setVisibility(View.VISIBLE);
      }
    }

    return v;
  }

}
