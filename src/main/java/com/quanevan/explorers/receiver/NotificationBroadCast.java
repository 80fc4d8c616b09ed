/*
 * Turns notification button actions and the headphone-unplug broadcast into commands for
 * RadioService. Each command is a string code stored under RadioService.commandExtraKey on an
 * intent that is then started: "play" sends "10", "next" sends "90", "prew" sends "80", "close"
 * sends "20" and ACTION_AUDIO_BECOMING_NOISY sends "30". "cancel" does nothing. "exit" resets the
 * shared media player and stops the service.
 */
package com.quanevan.explorers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.radiostation.RadioService;
import com.ixletro.engine.utils.Logger;

public class NotificationBroadCast extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, final Intent intent)
    {
		// Every branch uses this one intent, built on the application context, and only adds its
		// own command extra.
		Intent serviceIntent = new Intent(APPContext.applicationContext, RadioService.class);
    	// Actions are matched as exact strings, and an action that matches no branch is dropped.
    	if(intent.getAction().equals("play"))
    	{
    	 	serviceIntent.putExtra(RadioService.commandExtraKey,"10");
    		APPContext.applicationContext.startService(serviceIntent);
    	}
    	else if(intent.getAction().equals("next"))
    	{
    		Logger.log("notification", "next");
       		serviceIntent.putExtra(RadioService.commandExtraKey,"90");
       		APPContext.applicationContext.startService(serviceIntent);
    	}
    	else if(intent.getAction().equals("prew"))
    	{
       		serviceIntent.putExtra(RadioService.commandExtraKey,"80");
       		APPContext.applicationContext.startService(serviceIntent);
    	}
    	else if(intent.getAction().equals("close"))
    	{
    		Logger.log("notification", "close");
       		serviceIntent.putExtra(RadioService.commandExtraKey,"20");
       		APPContext.applicationContext.startService(serviceIntent);
    	}
    	else if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        { // 耳机拔出时通知服务
     	   serviceIntent.putExtra(RadioService.commandExtraKey,"30");
     	   APPContext.applicationContext.startService(serviceIntent);
        }
    	else if(intent.getAction().equals("cancel"))
    	{// 不做处理
    	}
    	else if(intent.getAction().equals("exit"))
    	{
    		// 重置播放器并停止RadioService服务
    		APPContext.getInstance().resetMediaPlayer();
    		// stopService matches by component, so the command extra on serviceIntent plays no part
    		// here.
    		APPContext.applicationContext.stopService(serviceIntent);
    	}
	}
}
