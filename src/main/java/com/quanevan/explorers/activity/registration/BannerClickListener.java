package com.quanevan.explorers.activity.registration;

import android.content.Intent;
import android.view.View;

import com.ixletro.engine.utils.WebUtilActivity;

/**
 * Opens a banner's link in WebUtilActivity, using the url and title captured for that page.
 */
class BannerClickListener
  implements View.OnClickListener
{
  final RegistrationActivity activity;
  final String title;
  final String url;
  
  BannerClickListener(RegistrationActivity paramRegistrationActivity, String paramString1, String paramString2)
  {
    this.activity = paramRegistrationActivity;
    this.url = paramString1;
    this.title = paramString2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.getApplicationContext(), WebUtilActivity.class);
    localIntent.putExtra("url", this.url);
    localIntent.putExtra("TITLE", this.title);
    this.activity.startActivity(localIntent);
  }
}
