/*
 * Shows the books that match a tag passed in the intent. It posts the tag to the book_find
 * endpoint under a progress dialog and lists the results through a BookInfoAdapter, with a click
 * listener for item taps. The title shows a category name or reads as search results, depending on
 * the intent's where extra.
 */
package com.quanevan.explorers.activity.book;

import android.os.Message;
import android.widget.ListView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.adapter.BookInfoAdapter;
import com.quanevan.explorers.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分类搜索结果,书籍列表
 * 
 */
public class CategoryActivity extends BaseActivity2 {
	private ListView listView;
	BookInfoAdapter adapter;
	ArrayList<Map<String, String>> results = new ArrayList<Map<String, String>>();

	private void searchBooks() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("tag", getIntent().getStringExtra("tag"));
		aq.progress(createProgressDialog("正在搜索,请稍后!")).ajax(
				ApiUrls.apiPrefixUrl + "book_find", params,
				JSONObject.class, new BookListCallback(this));
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_category_result);

		// The intent must carry a where extra, because equals is called on it directly. Only the
		// value classify puts the b_type extra in the title.
		if (getIntent().getStringExtra("where").equals("classify")) {
			aq.id(R.id.title).text(
					getIntent().getStringExtra("b_type") + "分类");
		} else {
			aq.id(R.id.title).text("搜索结果");
		}

		listView = (ListView) findViewById(R.id.list);

		// The request is asynchronous, and the adapter is built over the same results list object
		// that the request's callback receives through this activity.
		searchBooks();
		adapter = new BookInfoAdapter(context, results);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CategorySearchItemClickListener(
				this));
	}

	@Override
	public void releaseResources() {

	}
}
