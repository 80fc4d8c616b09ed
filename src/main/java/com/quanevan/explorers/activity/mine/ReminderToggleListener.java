/*
 * Reacts to the reminder checkbox. The new state is saved under "isChecked" first, so initViews
 * can restore it later. Turning the reminder on records the picker time, or 12:30 when none is
 * stored, as the applied time. It then replaces any alarm with a daily one at that time and shows
 * the time panel. Turning it off hides the panel and cancels the alarm, leaving the stored times
 * untouched.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;
import android.widget.CompoundButton;

import com.ixletro.engine.utils.PreferencesUtil;

class ReminderToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RegistrationRemindActivity registrationRemindActivity;

    ReminderToggleListener(RegistrationRemindActivity registrationRemindActivity) {
        this.registrationRemindActivity = registrationRemindActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferencesUtil.putData("isChecked", Boolean.valueOf(isChecked));
        // Both branches inside return, so the code after this block runs only when the box has
        // been unchecked.
        if (isChecked) {
            this.registrationRemindActivity.showToast("打开定时提醒");
            if (PreferencesUtil.getData("hour", "").equals("") || PreferencesUtil.getData("minute", "").equals("")) {
                PreferencesUtil.putData("hourcheck", "12");
                PreferencesUtil.putData("minutecheck", "30");
                this.registrationRemindActivity.alarmManager.cancel(this.registrationRemindActivity.alarmIntent);
                this.registrationRemindActivity.scheduleAlarm(12, 30);
                this.registrationRemindActivity.timeText.setText("");
                this.registrationRemindActivity.timeLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                PreferencesUtil.putData("hourcheck", PreferencesUtil.getData("hour", ""));
                PreferencesUtil.putData("minutecheck", PreferencesUtil.getData("minute", ""));
                this.registrationRemindActivity.alarmManager.cancel(this.registrationRemindActivity.alarmIntent);
                // Parsed the same way as in the save handler: stored texts "21" and "45" give an
                // alarm at 21:45.
                this.registrationRemindActivity.scheduleAlarm(Integer.valueOf(PreferencesUtil.getData("hour", "").toString()).intValue(), Integer.valueOf(PreferencesUtil.getData("minute", "").toString()).intValue());
                this.registrationRemindActivity.timeText.setText(PreferencesUtil.getData("hour", "") + "" + PreferencesUtil.getData("minute", ""));
                this.registrationRemindActivity.timeLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.registrationRemindActivity.showToast("关闭定时提醒");
        this.registrationRemindActivity.timeLayout.setVisibility(View.GONE);
        // The stored hour and minute are kept, so checking the box again reuses them.
        this.registrationRemindActivity.alarmManager.cancel(this.registrationRemindActivity.alarmIntent);
    }
}
