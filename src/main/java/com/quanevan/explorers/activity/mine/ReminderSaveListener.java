/*
 * Save handler for the reminder screen. It copies the picker time stored under "hour" and "minute"
 * into "hourcheck" and "minutecheck", which initViews shows on the next visit. When the reminder
 * is on, it also replaces the running alarm with one at that time. If either picker value has
 * never been stored, it falls back to 12:30 for the check values and, when the reminder is on, for
 * the alarm.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

import com.ixletro.engine.utils.PreferencesUtil;

class ReminderSaveListener implements View.OnClickListener {
    final RegistrationRemindActivity registrationRemindActivity;

    ReminderSaveListener(RegistrationRemindActivity registrationRemindActivity) {
        this.registrationRemindActivity = registrationRemindActivity;
    }

    @Override
    public void onClick(View v) {
        // Sets the label from the picker values first; each branch below then sets it again.
        this.registrationRemindActivity.timeText.setText(PreferencesUtil.getData("hour", "") + "" + PreferencesUtil.getData("minute", ""));
        if (this.registrationRemindActivity.reminderCheck.isChecked()) {
            if (PreferencesUtil.getData("hour", "").equals("") || PreferencesUtil.getData("minute", "").equals("")) {
                PreferencesUtil.putData("hourcheck", "12");
                PreferencesUtil.putData("minutecheck", "30");
                // The previous alarm is cancelled before the new one is scheduled, so the old time
                // stops firing.
                this.registrationRemindActivity.alarmManager.cancel(this.registrationRemindActivity.alarmIntent);
                this.registrationRemindActivity.scheduleAlarm(12, 30);
                this.registrationRemindActivity.timeText.setText("");
                return;
            }
            PreferencesUtil.putData("hourcheck", PreferencesUtil.getData("hour", ""));
            PreferencesUtil.putData("minutecheck", PreferencesUtil.getData("minute", ""));
            this.registrationRemindActivity.alarmManager.cancel(this.registrationRemindActivity.alarmIntent);
            // The picker texts are zero-padded numbers, so "08" and "05" parse to 8 and 5 and the
            // alarm is set for 8:05.
            this.registrationRemindActivity.scheduleAlarm(Integer.valueOf(PreferencesUtil.getData("hour", "").toString()).intValue(), Integer.valueOf(PreferencesUtil.getData("minute", "").toString()).intValue());
            this.registrationRemindActivity.timeText.setText(PreferencesUtil.getData("hour", "") + "" + PreferencesUtil.getData("minute", ""));
        } else if (PreferencesUtil.getData("hour", "").equals("") || PreferencesUtil.getData("minute", "").equals("")) {
            PreferencesUtil.putData("hourcheck", "12");
            PreferencesUtil.putData("minutecheck", "30");
            this.registrationRemindActivity.timeText.setText("");
        } else {
            PreferencesUtil.putData("hourcheck", PreferencesUtil.getData("hour", ""));
            PreferencesUtil.putData("minutecheck", PreferencesUtil.getData("minute", ""));
            this.registrationRemindActivity.timeText.setText(PreferencesUtil.getData("hour", "") + "" + PreferencesUtil.getData("minute", ""));
        }
    }
}
