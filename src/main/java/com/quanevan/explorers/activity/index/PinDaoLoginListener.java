/*
 * Opens LoginActivity from PinDaoActivity with a where extra of 2; LoginOpenListener sets the same
 * extra to 5 from IndexActivity.
 */
package com.quanevan.explorers.activity.index;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.mine.LoginActivity;

class PinDaoLoginListener implements View.OnClickListener {

  final PinDaoActivity activity;

  PinDaoLoginListener(PinDaoActivity context) {
    activity = context;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent(activity.getApplicationContext(), LoginActivity.class);
    i.putExtra("where", 2);
    activity.startActivity(i);
  }

}
