/*
 * Starts a category search for the typed text, then records the text at the front of the history
 * unless it is already there, saving the list under "searchname".
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
	final SearchTextWatcher watcher;
	
	SearchSubmitClickListener(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(watcher.activity.getApplicationContext(),
				CategoryActivity.class);
		intent.putExtra("where", "search");
		intent.putExtra("tag", watcher.activity.getInputText(watcher.activity.searchInput));
		watcher.activity.startActivity(intent);

		// With no in-memory history, the text goes into the separate history list instead, which
		// is then saved whole under the same key.
		if (watcher.activity.historyNames != null && watcher.activity.historyNames.size() > 0) {
			for (int i = 0; i < watcher.activity.historyNames.size(); i++) {
				String string = watcher.activity.historyNames.get(i);
				if (watcher.activity.getInputText(watcher.activity.searchInput).equals(string)) {
					// A duplicate returns early, so the history order stays unchanged; e.g.
					// searching "a" again with history [b, a] keeps [b, a].
					return;
				}
			}
			watcher.activity.historyNames.add(0, watcher.activity.getInputText(watcher.activity.searchInput));
			watcher.activity.historyStore.putObject("searchname",
					watcher.activity.historyNames);
		} else {
			watcher.activity.history.add(watcher.activity.getInputText(watcher.activity.searchInput));
			watcher.activity.historyStore.putObject("searchname",
					watcher.activity.history);
		}
	}
}
