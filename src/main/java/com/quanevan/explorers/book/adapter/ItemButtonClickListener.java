package com.quanevan.explorers.book.adapter;

import android.view.View;

import com.quanevan.explorers.book.picker.BookListDialog;

/**
 * The delete button of a bookmark row: drops the bookmark from markhelper and from the list, which
 * is shown again (the dialog closes when no bookmark is left).
 */
public class ItemButtonClickListener implements View.OnClickListener {
	final BookListAdapter adapter;
	final int position;

	public ItemButtonClickListener(BookListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.bookHelper.deleteMark(adapter.items.get(position).getId());
		adapter.items.remove(position);
		BookListDialog.showBookList(adapter.listView, adapter.context, adapter.items);
	}
}
