/*
 * A search screen that lists past search names kept in DataCache under "searchname". The history
 * is reloaded and a new adapter is set in every onResume, so entries saved elsewhere appear on
 * return. The back button, text changes and row taps are handled by separate listener classes.
 * search_del removes one entry and writes the shortened list back to the cache.
 */
package com.quanevan.explorers.activity.book;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.adapter.LoadMoreAdapter;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.view.ClearEditText;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity2 {

	ClearEditText searchInput;
	TextView searchButton;
	ListView listView;
	LoadMoreAdapter adapter;
	ArrayList<String> history = new ArrayList<String>();
	DataCache historyStore;
	ArrayList<String> historyNames;

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void initView() {
		setContentView(R.layout.book_search);
		historyStore = DataCache.getInstance(this);
		listView = (ListView) findViewById(R.id.search_lv);
		searchButton = (TextView) findViewById(R.id.search_back_btn);
		searchInput = (ClearEditText) findViewById(R.id.filter_edit);
	}

	@Override
	public void initListener() {
		searchButton.setOnClickListener(new SearchBackClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		listView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResume() {
		super.onResume();
		// The stored object is cast without checking; null here means no history has been saved.
		historyNames = (ArrayList<String>) historyStore.getObject("searchname");
		if (historyNames != null && historyNames.size() > 0) {
			adapter = new LoadMoreAdapter(this, historyNames);
		} else {
			// With no history, the adapter is given null rather than an empty list.
			adapter = new LoadMoreAdapter(this, null);
		}
		listView.setAdapter(adapter);

	}
	public void search_del(View v1){
		// The delete view's tag holds the row position; a tag of "2" removes the third name.
		Integer position = Integer.valueOf(v1.getTag().toString());
		// The cast to int makes this remove(int index); an Integer argument would call
		// remove(Object) and look for an equal element instead.
		historyNames.remove((int)position);
		historyStore.putObject("searchname", historyNames);
		// The adapter is rebuilt to match onResume: null when the list is empty, the list
		// otherwise.
		if (historyNames.size() == 0) {
			adapter = new LoadMoreAdapter(this, null);
		} else {
			adapter = new LoadMoreAdapter(this, historyNames);
		}
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
