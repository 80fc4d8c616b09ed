/*
 * Receives the row view and position picked in the select popup.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

interface ADTSelectPopupListener {
	public void onItemPicked(View view, int position);
}
