/*
 * Click handler for one banner page. It opens WebUtilActivity, passing the page's link as the
 * extra "url" and its title as "TITLE"; the two key names differ in case and must match what that
 * screen reads.
 */
package com.quanevan.explorers.activity.registration;

import android.content.Intent;
import android.view.View;

import com.ixletro.engine.utils.WebUtilActivity;

class BannerClickListener
  implements View.OnClickListener
{
  final RegistrationActivity activity;
  final String title;
  final String url;
  
  BannerClickListener(RegistrationActivity activity, String url, String title)
  {
    this.activity = activity;
    this.url = url;
    this.title = title;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity.getApplicationContext(), WebUtilActivity.class);
    intent.putExtra("url", this.url);
    intent.putExtra("TITLE", this.title);
    this.activity.startActivity(intent);
  }
}
