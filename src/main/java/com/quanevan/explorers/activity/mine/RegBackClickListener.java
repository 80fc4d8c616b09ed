/*
 * Click handler that finishes the RegActivity it was built with whenever its view is tapped.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class RegBackClickListener implements View.OnClickListener {

    private final RegActivity regActivity;

    RegBackClickListener(RegActivity activity) {
        regActivity = activity;
    }

    @Override
    public void onClick(View view) {
        regActivity.finish();
    }
}
