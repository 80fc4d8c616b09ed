/*
 * On a row tap, passes the row view and position to the popup's selection listener if one is set,
 * then dismisses the popup in every case.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;
import android.widget.AdapterView;

class ADTSelectPopupItemClickListener implements AdapterView.OnItemClickListener {
	final ADTSelectPopup popup;

	ADTSelectPopupItemClickListener(ADTSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (popup.listener != null) {
			popup.listener.onItemPicked(view, position);
		}
		popup.dismiss();
	}
}
