package com.pribetra.plugin.deviceid;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pribetra.plugin.exception.ProviderException;

/**
 * Where a device id can come from, tried in this order: the phone's IMEI (needs READ_PHONE_STATE),
 * then the system's ANDROID_ID. A source that cannot answer throws ProviderException.
 */
enum DeviceIdSource {
    IMEI {
        @Override
        String resolve(Context context) throws ProviderException {
            try {
                DeviceIdResolver.enforcePermission(context, Manifest.permission.READ_PHONE_STATE);
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                throw new ProviderException();
            }
        }
    },
    ANDROID_ID {
        @Override
        String resolve(Context context) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    };

    abstract String resolve(Context context) throws ProviderException;

    static DeviceIdSource[] getSources() {
        return values();
    }
}
