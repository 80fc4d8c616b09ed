/*
 * When the media player finishes a track, clears the global APPContext.playing flag and then asks
 * the RadioService to pause, in that order.
 */
package com.quanevan.explorers.radiostation;

import android.media.MediaPlayer;
import android.util.Log;

import com.quanevan.explorers.APPContext;

class ServiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final RadioService service;
    ServiceCompletionListener(RadioService service) {
        this.service = service;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("MusicService", "onCompletion");
        APPContext.playing = false;
        service.pauseService();
    }
}
