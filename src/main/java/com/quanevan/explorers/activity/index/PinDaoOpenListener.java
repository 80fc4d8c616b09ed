/*
 * Click listener that starts PinDaoActivity from IndexActivity with no extras, building the intent
 * from the application context.
 */
package com.quanevan.explorers.activity.index;

import android.content.Intent;
import android.view.View;

class PinDaoOpenListener implements View.OnClickListener {

  final IndexActivity activity;

  PinDaoOpenListener(IndexActivity context) {
    activity = context;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.getApplicationContext(), PinDaoActivity.class);
    activity.startActivity(intent);
  }

}
