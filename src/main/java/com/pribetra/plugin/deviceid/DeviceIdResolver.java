/*
 * Resolves a device identifier once per process. The sources from DeviceIdSource.getSources are
 * tried in order, and the first non-null value is stored in a static field and returned on every
 * later call.
 */
package com.pribetra.plugin.deviceid;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pribetra.plugin.exception.ProviderException;

public class DeviceIdResolver {

    private static volatile String cachedDeviceId;

    public static String getDeviceId(Context context, boolean cached) throws ProviderException {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the inner
        // check keeps two threads from both running the sources.
        if (cachedDeviceId == null) {
            synchronized (DeviceIdResolver.class) {
                if (cachedDeviceId == null) {
                    String deviceId = null;
                    for (DeviceIdSource source : DeviceIdSource.getSources()) {
                        try {
                            deviceId = source.resolve(context);
                            cachedDeviceId = deviceId;
                        } catch (ProviderException e) {
                            // this source failed, try the next one
                        }
                        if (deviceId != null) {
                            return deviceId;
                        }
                    }
                    // Reached when every source threw or returned null. Nothing is cached, so the
                    // next call tries all sources again.
                    throw new ProviderException();
                }
            }
        }
        return cachedDeviceId;
    }

    /**
     * Throws the unchecked SecurityException, not ProviderException, when this package lacks the
     * permission.
     */
    static void enforcePermission(Context context, String permission) {
        if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission " + permission + " is required");
        }
    }

}
