/*
 * Opens the intro screen for a tapped recommended book, passing its "id" as "bookid".
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendActivity activity;

	RecommendItemClickListener(RecommendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				IntroActivity.class);
		try {
			// position - 1 skips one leading row, e.g. position 1 opens items[0]; tapping that
			// leading row at position 0 throws, the exception is caught, and nothing opens.
			Map<String, String> map = activity.items.get(position - 1);
			intent.putExtra("bookid", map.get("id"));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
