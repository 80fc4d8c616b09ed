/*
 * Click handler on the register screen that opens the shared in-app web page activity on
 * ApiUrls.registerUrl, passing the title and the address as the TITLE and url extras.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.WebUtilActivity;

class OpenAgreementListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    OpenAgreementListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        this.registerActivity.startActivity(new Intent(this.registerActivity.getApplicationContext(), WebUtilActivity.class).putExtra("TITLE", "").putExtra("url", ApiUrls.registerUrl));
    }
}
