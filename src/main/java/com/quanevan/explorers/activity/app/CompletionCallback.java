/*
 * Single-method callback interface for signalling that some work completed.
 */
package com.quanevan.explorers.activity.app;

public interface CompletionCallback {
	void onComplete();
}
