/*
 * Click handler for the alarm screen that stops the activity's player first and then finishes the
 * activity.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class AlarmStopListener implements View.OnClickListener {

    private final AlarmActivity alarmActivity;

    AlarmStopListener(AlarmActivity activity) {
        alarmActivity = activity;
    }

    @Override
    public void onClick(View v) {
        alarmActivity.player.stop();
        alarmActivity.finish();
    }
}
