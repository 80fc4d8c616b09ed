/*
 * Screen for a daily reminder that launches AlarmActivity at a chosen time. initViews restores the
 * on/off state from the "isChecked" preference and shows the time last applied from "hourcheck"
 * and "minutecheck". It fills two pickers with zero-padded hours and minutes and attaches
 * listeners that persist picker choices under "hour" and "minute". The toggle and save listeners
 * cancel the current alarm through the shared alarmIntent and call scheduleAlarm, which registers
 * a repeating wake-up alarm once a day. The durable state lives in preferences, so the screen is
 * rebuilt from them on each visit.
 */
package com.quanevan.explorers.activity.mine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.view.PickerView;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 登录提醒
 * 
 */
public class RegistrationRemindActivity extends BaseActivity2 {
	CheckBox reminderCheck;
	RelativeLayout timeLayout;
	TextView timeText;
	/**
	 * Set in initViews and used by the toggle and save listeners to cancel and set the alarm.
	 */
	AlarmManager alarmManager;
	/**
	 * scheduleAlarm rebuilds this field each time it runs; the listeners' cancel calls pass
	 * whatever it holds at that moment.
	 */
	PendingIntent alarmIntent;
	/**
	 * Last hour text reported by the hour picker; stays "0" until the picker reports a selection.
	 */
	String selectedHour = "0";
	/**
	 * Last minute text reported by the minute picker; stays "0" until the picker reports a
	 * selection.
	 */
	String selectedMinute = "0";
	private PickerView hourPicker;
	private PickerView minutePicker;
	private Button saveButton;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_remimd);
		aq.id(R.id.tv_title).text("");
		aq.id(R.id.title_tv_right).visibility(View.VISIBLE);
		saveButton = (Button) findViewById(R.id.title_tv_right);
		
		timeLayout = (RelativeLayout) findViewById(R.id.time_set_layout);
		timeText = (TextView) findViewById(R.id.time_set_tip);
		reminderCheck = (CheckBox) findViewById(R.id.reminder_box);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The same PendingIntent as scheduleAlarm's, so that turning the reminder off in a new
		// screen cancels the alarm set before.
		alarmIntent = PendingIntent.getActivity(this, 0, new Intent(this, AlarmActivity.class), 0);
		hourPicker = (PickerView) findViewById(R.id.hourpv);
		minutePicker = (PickerView) findViewById(R.id.minutepv);
		// 存放小时数
		List<String> houres = new ArrayList<String>();
		// 存放分钟数
		List<String> minutes = new ArrayList<String>();

		// hourcheck and minutecheck hold the time applied by the last save or toggle; when neither
		// has a value, the no-alarm message is shown instead.
		String timechecked = PreferencesUtil.getData("hourcheck", "").toString();
		String minutechecked = PreferencesUtil.getData("minutecheck", "")
				.toString();
		if(timechecked.equals("")&&minutechecked.equals("")){
			timeText.setText("您还没有设置闹铃");
		}else{
			timeText.setText(PreferencesUtil.getData("hourcheck", "").toString() + ""
					+ PreferencesUtil.getData("minutecheck", "").toString());
		}
		saveButton.setText("");
		// The stored state is applied before the toggle listener is attached, so this setChecked
		// call does not schedule or cancel anything.
		boolean isChecked = (Boolean) PreferencesUtil.getData("isChecked", false);
		if (isChecked) {
			reminderCheck.setChecked(true);
			timeLayout.setVisibility(View.VISIBLE);
		} else {
			reminderCheck.setChecked(false);
			timeLayout.setVisibility(View.GONE);
		}
		reminderCheck.setOnCheckedChangeListener(new ReminderToggleListener(this));
		saveButton.setOnClickListener(new ReminderSaveListener(this));

		// 存放小时数
		for (int i = 0; i < 24; i++) {
			// Pads single digits, so the entries read 00 to 23 and index i holds hour i. This lets
			// a stored number be used directly as a picker position below.
			houres.add(i < 10 ? "0" + i : "" + i);
		}
		// 存放分钟数
		for (int i = 0; i < 60; i++) {
			// Same padding for 00 to 59, again with index i holding minute i.
			minutes.add(i < 10 ? "0" + i : "" + i);
		}
		hourPicker.setData(houres);
		hourPicker.setOnSelectListener(new HourSelectListener(this));
		minutePicker.setData(minutes);
		minutePicker.setOnSelectListener(new MinuteSelectListener(this));

		try {
			// The stored texts are parsed and used as picker positions, for example "07" selects
			// index 7. When nothing is stored, parsing throws NumberFormatException and the
			// pickers are not moved.
			int hourline = Integer.valueOf(PreferencesUtil.getData("hour", "")
					.toString());
			int minuteline = Integer.valueOf(PreferencesUtil.getData("minute",
					"").toString());
			hourPicker.setSelected(hourline);
			minutePicker.setSelected(minuteline);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设定闹钟
	 * 
	 * @param hour
	 * @param minute
	 */
	void scheduleAlarm(int hour, int minute) {
		// 获得用于启动 AlarmActivity 的 PendingIntent
		alarmIntent = PendingIntent.getActivity(
				this, // 发出方的Context 上下文
				0, // 请求代码
				new Intent(this, AlarmActivity.class), // 启动后的Intent
				0); // PendingIntent标志部分

		// The past-time checks compare against the current clock before cal is changed. ishour is
		// true when the hour is earlier, isminute when the hour is the same but the minute is
		// earlier, and isdaytime when both are equal.
		Calendar cal = Calendar.getInstance();
		boolean ishour = hour < cal.get(Calendar.HOUR_OF_DAY);
		boolean isminute = hour == cal.get(Calendar.HOUR_OF_DAY)
				&& minute < cal.get(Calendar.MINUTE);
		boolean isdaytime = hour == cal.get(Calendar.HOUR_OF_DAY)
				&& minute == cal.get(Calendar.MINUTE);// 如果小时和分钟都等于当前小时和分钟
		// cal already holds the current time from getInstance, so the fields set next land on
		// today's date.
		cal.setTimeInMillis(System.currentTimeMillis());

		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);// 秒
		// 如果定时时间已经到了或已经过去, 延迟一天
		if (ishour || isminute || isdaytime) {
			// Example: at 14:10, asking for 09:30 first sets today at 09:30, then moves it to
			// tomorrow at 09:30. Asking for 14:10 also moves it a day, because the current minute
			// counts as passed. add rolls over month and year ends.
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}

		cal.set(Calendar.MILLISECOND, 0);// 毫秒
		// 从该时间起每天重复一次
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				cal.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, // 循环间隔
				alarmIntent); // 触发时发送的 pending Intent。

		showToast("设置闹钟成功");
	}

	@Override
	public void initData() {

	}

	@Override
	public void handleMessage(Message msg) {

	}
}
