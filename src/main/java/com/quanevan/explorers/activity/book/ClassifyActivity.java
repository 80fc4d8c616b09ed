/*
 * Loads the bookstore's category list from the tbook_type_select endpoint, sending no parameters,
 * and shows it in a divider-less list through a CategoryAdapter over the categories list.
 */
package com.quanevan.explorers.activity.book;

import android.os.Message;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.adapter.CategoryAdapter;
import com.quanevan.explorers.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 书城分类界面
 * 
 */
public class ClassifyActivity extends BaseActivity2 {
	CategoryAdapter adapter;
	private ListView listView;
	ArrayList<Map<String, String>> categories = new ArrayList<Map<String, String>>();

	private void loadCategories() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		aq.progress(createProgressDialog("正在加载,请稍后!")).ajax(
				ApiUrls.apiPrefixUrl + "tbook_type_select", params,
				JSONObject.class, new CategoryListCallback(this));
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_bookstore_categories);
		ViewGroup root = (ViewGroup)findViewById(android.R.id.content);
		root.setTag(10);

		listView = (ListView) findViewById(R.id.category_list);
		// Passing null removes the row dividers between categories.
		listView.setDivider(null);
		
		// The request runs asynchronously behind a progress dialog, and the adapter wraps the
		// categories list itself rather than a copy built here.
		loadCategories();
		adapter = new CategoryAdapter(context, categories);
		listView.setAdapter(adapter);
	}

	@Override
	public void releaseResources() {

	}

}
