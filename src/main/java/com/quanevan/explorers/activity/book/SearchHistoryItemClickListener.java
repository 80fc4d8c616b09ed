/*
 * Handles taps on the search history list: the last row clears the stored and in-memory history,
 * and any other row starts a category search for the name at that position.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.explorers.adapter.LoadMoreAdapter;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchHistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The last row clears the search history
		if (position == adapter.getCount() - 1) {
			activity.showToast("清除成功");
			// Removing the "searchname" key and clearing historyNames keeps storage and memory in
			// step.
			activity.historyStore.remove("searchname");
			activity.historyNames.clear();
			activity.adapter = new LoadMoreAdapter(
					activity.context, null);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent(activity.getApplicationContext(),
					CategoryActivity.class);
			intent.putExtra("where", "search");
			// position indexes historyNames directly, so history rows must come first with the
			// clear row last.
			intent.putExtra("tag", activity.historyNames.get(position));
			activity.startActivity(intent);
		}
	}
}
