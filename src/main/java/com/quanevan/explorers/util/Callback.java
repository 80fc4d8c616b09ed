/*
 * Completion hook; the view-removing click listeners call onFinished right after removing the
 * overlay's view.
 */
package com.quanevan.explorers.util;

public interface Callback {
    void onFinished();
}
