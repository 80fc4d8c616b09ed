/*
 * Drop-down popup, half the screen wide, listing JSON entries by their "name". The popup owns the
 * items list. Its adapter reads that list, and its item listener passes the picked row to the
 * registered selection listener and then closes the popup. Callers fill it with setItems and show
 * or hide it with toggle.
 */
package com.quanevan.explorers.activity.book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.quanevan.explorers.R;
import com.ixletro.engine.utils.DisplayUtil;

public class ADTSelectPopup extends PopupWindow {
	private View contentView;
	private ListView listView;
	private ADTSelectPopupAdapter adapter;
	/**
	 * Shared with the adapter, which reads it for every count and row; change it through setItems
	 * so the adapter is notified.
	 */
	List<JSONObject> items;

	Context context;
	ADTSelectPopupListener listener;

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public ADTSelectPopup(Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_adt_select, null);

		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();

		setContentView(contentView);
		// Half the display width, e.g. 540 px on a 1080 px wide screen.
		setWidth(w/2);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable together with outside-touchable lets a tap outside the popup dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);

		setAnimationStyle(R.style.AnimationFade);
		
		listView = (ListView)contentView.findViewById(R.id.listview);
		adapter = new ADTSelectPopupAdapter(this);
		// Created before setAdapter, so the list exists when the ListView first asks the adapter
		// for a count.
		items = new ArrayList<JSONObject>();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ADTSelectPopupItemClickListener(this));
	}

	public void toggle(View anchor) {
		int offset = DisplayUtil.dpToPx(context, 18.0F);
		if (!isShowing()) {
			// Shifts right by half the anchor's declared layout width, not its measured width, and
			// down by 18 dp; a width of WRAP_CONTENT (-2) gives an x offset of -1.
			showAsDropDown(anchor, anchor.getLayoutParams().width/2, offset);
		} else {
			dismiss();
		}
	}
	
	public void setSelectionListener(ADTSelectPopupListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Replaces the old entries with copies of the given ones and notifies the adapter so the rows
	 * redraw.
	 */
	public void setItems(List<JSONObject> items) {
		this.items.clear();
		this.items.addAll(items);
		adapter.notifyDataSetChanged();
	}
}
