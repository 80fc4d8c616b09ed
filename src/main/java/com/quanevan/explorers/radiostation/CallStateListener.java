/*
 * Listens for phone call state changes and pauses the owning RadioService's player when a call
 * rings or is answered.
 */
package com.quanevan.explorers.radiostation;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixletro.engine.utils.Logger;

// 电话状态监听器
class CallStateListener extends PhoneStateListener {
    final RadioService service;
    CallStateListener(RadioService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            // Ringing falls through to off-hook, so both states pause; idle and every other state
            // do nothing, so playback is not resumed when the call ends.
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                Logger.info("接收到来电-->");
                service.pausePlayer();
                break;
            }
            default:
                break;
        }
    }
}
