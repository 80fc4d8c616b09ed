/*
 * Plays the looping raw "loop" sound and shows a dialog that can't be dismissed by cancel, so the
 * only way out is the confirm button, whose handler is AlarmStopListener.
 */
package com.quanevan.explorers.activity.mine;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.quanevan.explorers.R;
import com.quanevan.explorers.view.AlertDialogBuilder;

/**
 * 闹钟提醒
 */
public class AlarmActivity extends Activity {
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        player = MediaPlayer.create(this, R.raw.loop);
        // Looping keeps the sound playing until the dialog's listener acts on the player.
        player.setLooping(true);
        player.start();

        new AlertDialogBuilder(this).create()
                .setCancelable(false)
                .setMessage("时间到了哦,赶紧来签到吧!")
                .setPositiveButton("确定",
                        new AlarmStopListener(this)).show();
    }
}
