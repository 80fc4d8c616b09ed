/*
 * Once the media player is prepared, starts playback and only then has the RadioService show its
 * notification.
 */
package com.quanevan.explorers.radiostation;

import android.media.MediaPlayer;

class ServicePreparedListener implements MediaPlayer.OnPreparedListener {
    final RadioService service;
    ServicePreparedListener(RadioService service) {
        this.service = service;
    }
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        service.showNotification();
    }
}
