/*
 * Routes taps on the bookshelf list. The last row opens BookCityActivity, and every other row
 * opens IntroActivity for that row's book.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BookShelfItemClickListener implements AdapterView.OnItemClickListener {
	final MyBookShelfActivity activity;

	BookShelfItemClickListener(MyBookShelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The last adapter position is the book-city entry, so listArray is indexed only for
		// earlier rows. With a count of 5, position 4 opens the book city and positions 0 to 3
		// read listArray.get(position).
		if (position == adapter.getCount() - 1) {
			Intent intent = new Intent(this.activity.getApplicationContext(), BookCityActivity.class);
			this.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(this.activity.getApplicationContext(), IntroActivity.class);
			// Passes the row's "id" and "book_name" values, together with tag "book".
			intent.putExtra("bookid", this.activity.listArray.get(position).get("id"));
			intent.putExtra("tag", "book");
			intent.putExtra("bookname", this.activity.listArray.get(position).get("book_name"));
			this.activity.startActivity(intent);
		}
	}
}
