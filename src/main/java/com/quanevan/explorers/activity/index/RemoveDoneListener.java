/*
 * Dialog button listener that finishes the PinDaoGLActivity reached through the callback's
 * adapter.
 */
package com.quanevan.explorers.activity.index;

import android.view.View;

class RemoveDoneListener implements View.OnClickListener {

  final RemoveChannelCallback callback;

  RemoveDoneListener(RemoveChannelCallback c) {
    callback = c;
  }

  @Override
  public void onClick(View v) {
    callback.adapter.activity.finish();
  }
}
