/*
 * Dialog that lists books so the user can pick one. The chosen book's id is sent to the caller's
 * Handler as a message with what set to 0 and arg1 set to the id. Each new instance replaces the
 * static currentDialog. showBookList dismisses that dialog when given an empty list, and otherwise
 * refreshes it by setting a new adapter on the given ListView.
 */
package com.quanevan.explorers.book.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.book.adapter.BookListAdapter;
import com.quanevan.explorers.book.model.BookItem;
import com.ixletro.engine.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class BookListDialog extends Dialog implements AdapterView.OnItemClickListener{

	private Context context;
	/**
	 * Holds the most recently constructed instance, so showBookList acts on that one even if an
	 * older dialog is still showing.
	 */
	private static Dialog currentDialog;
	private ListView listView;
	private ArrayList<HashMap<String, String>> mapList = null;
	private ArrayList<BookItem> bookList = null;
	private Handler handler;
	private static int selectedId;
	
	public BookListDialog(Context context,ArrayList<BookItem> list,Handler handler, int theme){
		super(context, theme);
		this.context = context;
		this.bookList = list;
		this.handler = handler;  
		currentDialog = this;   
	}
	
	public static void showBookList(ListView listView,Context context,ArrayList<BookItem> bookList){
		if(bookList.size()==0){
			currentDialog.dismiss();
		}else { 
			listView.setAdapter(new BookListAdapter(context, bookList, listView));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
    	setContentView(R.layout.dialog_book_item);
    	
    	listView = (ListView) findViewById(R.id.listView);
    	listView.setAdapter(new BookListAdapter(context, bookList, listView));
    	listView.setOnItemClickListener(this);
 
		
	}
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 
		
		// The dialog is dismissed before the message is sent. The id comes from this dialog's own
		// bookList at the clicked position.
		this.dismiss();
		
		selectedId = bookList.get(position).getId();
		Logger.debug(""+selectedId);
		Message message = new Message();
	    message.what = 0; 
	    message.arg1 = selectedId;
	    handler.sendMessage(message);
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back dismisses the dialog and still passes the event on to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			this.dismiss();	 
		}
		return super.onKeyUp(keyCode, event);
	}

}
