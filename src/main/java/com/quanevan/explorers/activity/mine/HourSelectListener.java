/*
 * Receives the hour chosen on the reminder screen's picker and keeps it in the activity's
 * selectedHour field and in preferences under "hour". The save and toggle handlers read it back
 * from preferences, not from the field.
 */
package com.quanevan.explorers.activity.mine;

import com.quanevan.explorers.view.OnSelectListener;
import com.ixletro.engine.utils.PreferencesUtil;

class HourSelectListener implements OnSelectListener {
    final RegistrationRemindActivity registrationRemindActivity;

    HourSelectListener(RegistrationRemindActivity registrationRemindActivity) {
        this.registrationRemindActivity = registrationRemindActivity;
    }

    @Override
    public void onSelected(String text) {
        this.registrationRemindActivity.selectedHour = text;
        PreferencesUtil.putData("hour", text);
    }
}
