/*
 * List adapter that shows each book's title and a line with its progress, total and time. Each row
 * has a button whose click handler receives this adapter and the row position.
 */
package com.quanevan.explorers.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.book.db.BookActionHelper;
import com.quanevan.explorers.book.model.BookItem;

import java.util.ArrayList;

public class BookListAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<BookItem> items = null;
	BookActionHelper bookHelper;
	ListView listView;
	
	
	public BookListAdapter(Context context, ArrayList<BookItem> list, ListView listView){
		this.context = context;
		this.items = list;
		this.listView = listView;
		this.bookHelper = new BookActionHelper(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the BookItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		convertView= LayoutInflater.from(context).inflate(R.layout.list_bookitem_item,null);
		 
		TextView txt1= (TextView) convertView.findViewById(R.id.txt1);
		TextView txt2= (TextView) convertView.findViewById(R.id.txt2);
		
		txt1.setText(items.get(position).getTitle());	
		// getTime must return at least 16 characters or substring throws. For example, a
		// 19-character time string keeps only its first 16 characters.
		txt2.setText("["+items.get(position).getProgress()+"/"+items.get(position).getTotal()+"] "+items.get(position).getTime().substring(0,16));
		
		ImageView btn = (ImageView) convertView.findViewById(R.id.btn);
		
		btn.setOnClickListener(new ItemButtonClickListener(this,position));
 

		return convertView;
	}

}
