/*
 * Click handler that calls finish() on the ControllerActivity it was built with.
 */
package com.quanevan.explorers.util;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    private final ControllerActivity activity;

    FinishOnClickListener(ControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
