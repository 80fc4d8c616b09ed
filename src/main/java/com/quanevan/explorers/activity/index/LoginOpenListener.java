/*
 * Opens LoginActivity from IndexActivity with a where extra of 5; PinDaoLoginListener sets the
 * same extra to 2.
 */
package com.quanevan.explorers.activity.index;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.mine.LoginActivity;

class LoginOpenListener implements View.OnClickListener {

  final IndexActivity activity;

  LoginOpenListener(IndexActivity context) {
    activity = context;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
    intent.putExtra("where", 5);
    activity.startActivity(intent);
  }

}
