/*
 * Callback interface that is told when the user closes an ad dialog.
 */
package com.quanevan.explorers.ad;

public interface AdCloseCallback{
	public void onAdClosed();
}
