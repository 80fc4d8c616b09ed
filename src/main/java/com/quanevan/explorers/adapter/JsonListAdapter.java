/*
 * Shows a list of JSON objects in one of two forms chosen per item. An object with an id key gets
 * a detail row with title, picture and a strip of icon tags, while any other object shows only a
 * cover image from its img_url. Items are held in a private copy that setItems replaces wholesale
 * before notifying the list. getView recycles rows through a JsonListHolder tag and also stores
 * the item's JSON on the row under a separate tag key, so other code can read the bound object
 * from the view.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.utils.DisplayUtil;
import com.ixletro.engine.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Starts empty, so the list shows no rows until setItems supplies data.
	 */
	private List<JSONObject> items;

	public JsonListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<JSONObject>();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Fills the detail form. Tags are rebuilt on each bind: an age tag first, then phone, wechat
	 * and qq tags that each appear only when their field is non-empty, and last a red count tag
	 * from server_num. Icon size and spacing are converted from dp to pixels.
	 */
	private void bindItem(JsonListHolder holder, JSONObject json) {
		try {
			holder.titleView.setText(json.getString("title"));
			ImageLoader.display(holder.picView, json.getString("pic"));
			// Clearing first keeps a recycled row from carrying the previous item's tags.
			holder.tagsLayout.removeAllViews();
			int iconWidth = DisplayUtil.dpToPx(context, 18);
			int tagMargin = DisplayUtil.dpToPx(context, 3);
			int drawMargin = DisplayUtil.dpToPx(context, 2);
			TextView textView = new TextView(context);
			textView.setPadding(0, 0, tagMargin, 0);
			textView.setTextSize(12);
			textView.setText(json.getString("age") + "岁");
			Drawable icon = context.getResources().getDrawable(
					R.drawable.ic_tag_girl);
			// setCompoundDrawables draws using the drawable's bounds, so they are set first to
			// make the icon 18dp square.
			icon.setBounds(0, 0, iconWidth, iconWidth);
			textView.setCompoundDrawables(icon, null, null, null);
			textView.setCompoundDrawablePadding(drawMargin);
			holder.tagsLayout.addView(textView);

			// The contact tags show only an icon, with no text. getString throws when a key is
			// absent, which jumps to the catch and keeps only the tags added so far.
			if (!StringUtils.isEmpty(json.getString("phone"))) {
				textView = new TextView(context);
				textView.setPadding(0, 0, drawMargin, 0);
				textView.setTextSize(12);
				icon = context.getResources().getDrawable(
						R.drawable.ic_tag_phone);
				icon.setBounds(0, 0, iconWidth, iconWidth);
				textView.setCompoundDrawables(icon, null, null, null);
				textView.setCompoundDrawablePadding(drawMargin);
				holder.tagsLayout.addView(textView);
			}

			if (!StringUtils.isEmpty(json.getString("wechat"))) {
				textView = new TextView(context);
				textView.setPadding(0, 0, drawMargin, 0);
				textView.setTextSize(12);
				icon = context.getResources().getDrawable(
						R.drawable.ic_tag_wechat);
				icon.setBounds(0, 0, iconWidth, iconWidth);
				textView.setCompoundDrawables(icon, null, null, null);
				textView.setCompoundDrawablePadding(drawMargin);
				holder.tagsLayout.addView(textView);
			}
			if (!StringUtils.isEmpty(json.getString("qq"))) {
				textView = new TextView(context);
				textView.setPadding(0, 0, drawMargin, 0);
				textView.setTextSize(12);
				icon = context.getResources().getDrawable(R.drawable.ic_tag_qq);
				icon.setBounds(0, 0, iconWidth, iconWidth);
				textView.setCompoundDrawables(icon, null, null, null);
				textView.setCompoundDrawablePadding(drawMargin);
				holder.tagsLayout.addView(textView);
			}

			// The count tag is added last, and only when every earlier key was present.
			textView = new TextView(context);
			textView.setPadding(0, 0, drawMargin, 0);
			textView.setTextSize(12);
			textView.setText("服务人数: " + json.getString("server_num") + "人");
			textView.setTextColor(Color.RED);
			icon = context.getResources().getDrawable(R.drawable.ic_tag_server);
			icon.setBounds(0, 0, iconWidth, iconWidth);
			textView.setCompoundDrawables(icon, null, null, null);
			textView.setCompoundDrawablePadding(drawMargin);
			holder.tagsLayout.addView(textView);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This visibility switch sits after the try, so it still runs and the row shows the detail
		// form even when a key was missing.
		holder.coverView.setVisibility(View.GONE);
		holder.detailLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * A null argument is ignored and keeps the current items. A shallow clone is stored, so later
	 * adds or removes on the caller's list don't change the rows, though the JSONObjects
	 * themselves are shared.
	 */
	public void setItems(ArrayList<JSONObject> items) {
		if (items != null) {
			this.items = (ArrayList<JSONObject>) items.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JsonListHolder holder;
		if (convertView == null) {
			holder = new JsonListHolder(this);
			convertView = inflater.inflate(R.layout.adapter_jsonlist_layout,
					null);
			holder.coverView = (SimpleDraweeView) convertView
					.findViewById(R.id.itemIconView);
			holder.picView = (SimpleDraweeView) convertView
					.findViewById(R.id.coverImageView);
			holder.tagsLayout = (LinearLayout) convertView
					.findViewById(R.id.tagsLayout);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleView);
			holder.detailLayout = (RelativeLayout) convertView
					.findViewById(R.id.detailLayout);

			convertView.setTag(holder);
		} else {
			holder = (JsonListHolder) convertView.getTag();
		}

		JSONObject json = items.get(position);
		// This uses a resource-id key separate from the holder tag, so both tags live on the same
		// row.
		convertView.setTag(R.id.itemIconView, json);

		if (json.has("id")) {
			// profile info
			bindItem(holder, json);
		} else {
			// entry without an id shows only its image
			holder.coverView.setVisibility(View.VISIBLE);
			// If img_url is missing, the exception is printed, no image is loaded, and the detail
			// layout is still hidden below.
			try {
				ImageLoader.display(holder.coverView, json.getString("img_url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			holder.detailLayout.setVisibility(View.GONE);
		}

		return convertView;
	}
}
