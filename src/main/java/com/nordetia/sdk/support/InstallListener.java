/*
 * Declares a single no-argument callback, onInstalled, for implementers.
 */
package com.nordetia.sdk.support;

public interface InstallListener {
    void onInstalled();
}
