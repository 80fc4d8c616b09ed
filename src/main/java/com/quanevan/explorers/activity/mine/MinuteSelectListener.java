/*
 * Receives the minute chosen on the reminder screen's picker and keeps it in the activity's
 * selectedMinute field and in preferences under "minute". The save and toggle handlers read it
 * back from preferences, not from the field.
 */
package com.quanevan.explorers.activity.mine;

import com.quanevan.explorers.view.OnSelectListener;
import com.ixletro.engine.utils.PreferencesUtil;

class MinuteSelectListener implements OnSelectListener {
    final RegistrationRemindActivity registrationRemindActivity;

    MinuteSelectListener(RegistrationRemindActivity registrationRemindActivity) {
        this.registrationRemindActivity = registrationRemindActivity;
    }

    @Override
    public void onSelected(String text) {
        this.registrationRemindActivity.selectedMinute = text;
        PreferencesUtil.putData("minute", text);
    }
}
