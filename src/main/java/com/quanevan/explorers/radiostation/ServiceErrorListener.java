/*
 * Pauses the RadioService on any media player error; returning false marks the error unhandled, so
 * MediaPlayer then calls its completion listener too.
 */
package com.quanevan.explorers.radiostation;

import android.media.MediaPlayer;

class ServiceErrorListener implements MediaPlayer.OnErrorListener {
    final RadioService service;
    ServiceErrorListener(RadioService service) {
        this.service = service;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        service.pauseService();
        return false;
    }
}
