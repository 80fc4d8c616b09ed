/*
 * Callback interface that is told when the user clicks an ad.
 */
package com.quanevan.explorers.ad;

public interface AdClickCallback{
	public void onAdClicked();
}
