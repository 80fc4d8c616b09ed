/*
 * Single-method callback that receives a progress value as an int.
 */
package com.quanevan.explorers.radiostation;

public interface ProgressListener {
    void onProgress(int progress);
}
