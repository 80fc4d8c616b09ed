/*
 * Dialog button listener that finishes the PinDaoActivity held by the given AddChannelCallback.
 */
package com.quanevan.explorers.activity.index;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {

  final AddChannelCallback callback;

  CloseActivityListener(AddChannelCallback c) {
    callback = c;
  }

  @Override
  public void onClick(View v) {
    callback.activity.finish();
  }

}
