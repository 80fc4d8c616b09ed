/*
 * Tests the daily reminder screen and the alarm screen it fires. Scheduled alarms are inspected
 * through Robolectric's shadow AlarmManager. Ticking the box schedules a repeating daily
 * RTC_WAKEUP alarm at 12:30 and reveals the time pickers. Dragging the hour and minute pickers and
 * pressing the title's right text reschedules it, and unticking in a later screen instance cancels
 * it. The second test gives MediaPlayer media info so it can play. It then checks that the alarm
 * screen loops its sound until the dialog's positive button stops it and closes the screen.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quanevan.explorers.R;
import com.quanevan.explorers.TestAppHost;
import com.quanevan.explorers.view.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class RegistrationRemindActivityTest {

    /**
     * Shadow of the application's AlarmManager, where every alarm the activity sets or cancels is
     * recorded.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Drags the picker up by rows rows and lets go, as a finger does. */
    private static void drag(PickerView picker, int rows) {
        // Row height is a fifth of the picker's height when it has been laid out, else 40 dp; for
        // a 200 px picker a row is 40 px, so dragging 7 rows moves the finger from y 500 to y 220.
        float row = picker.getHeight() > 0 ? picker.getHeight() / 5f : 40 * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - rows * row, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
    }

    /**
     * Checks type, daily interval and time of day, and that the trigger lies within the next 24
     * hours, so a time already past today must have been pushed to tomorrow.
     */
    private static void assertDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Compares minutes since midnight, checking hour and minute in one go: 07:05 gives 425 and
        // 12:30 gives 750.
        assertEquals(hour * 60 + minute, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis()
                && alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void theReminderSchedulesADailyAlarmAtTheChosenTimeAndOffCancelsIt() {
        RegistrationRemindActivity remind = Robolectric.buildActivity(RegistrationRemindActivity.class).setup().get();
        View times = remind.findViewById(R.id.time_set_layout);
        assertEquals(View.GONE, times.getVisibility());

        // First enable: 12:30, and the pickers show at once.
        remind.reminderCheck.setChecked(true);
        assertEquals("设置闹钟成功", toast());
        assertEquals(View.VISIBLE, times.getVisibility());
        // getNextScheduledAlarm removes the alarm it returns from the shadow's list, so the count
        // of one after saving covers the saved alarm alone.
        assertDailyAt(alarms().getNextScheduledAlarm(), 12, 30);

        // Pick 07:05 and save.
        drag((PickerView) remind.findViewById(R.id.hourpv), 7);
        drag((PickerView) remind.findViewById(R.id.minutepv), 5);
        remind.findViewById(R.id.title_tv_right).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertDailyAt(alarm, 7, 5);
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The chosen hour is kept as a two-digit string.
        assertEquals("07", remind.selectedHour);

        // Off in a screen opened later cancels the alarm set before.
        remind.finish();
        RegistrationRemindActivity again = Robolectric.buildActivity(RegistrationRemindActivity.class).setup().get();
        // The new instance shows the box ticked, so the enabled state outlives the screen that set
        // it.
        assertTrue(again.reminderCheck.isChecked());
        again.reminderCheck.setChecked(false);
        assertEquals("关闭定时提醒", toast());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void theAlarmLoopsTheSoundUntilConfirmed() {
        // Every data source reports a 200 ms duration with no preparation delay, which lets the
        // player prepare and start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, new Intent()).setup().get();
        MediaPlayer player = alarm.player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(R.raw.loop, shadowOf(player).getSourceResId());

        // The positive button of the dialog the alarm screen shows is what stops the sound and
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(com.quanevan.explorers.R.id.btn_pos).performClick();
        assertFalse(player.isPlaying());
        assertTrue(alarm.isFinishing());
    }
}
