/*
 * Feeds a RecyclerView of images from a list of URLs, with one ImageHolder per cell. Each bind
 * attaches an ImageClickListener, which reports the tapped position to the callback set through
 * setListener.
 */
package com.quanevan.explorers.activity.app;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
	List<String> urls;
	Context context;
	/**
	 * ImageClickListener reads this on every tap, so it must be set before any image is clicked.
	 */
	ImageClickCallback listener;
	private LayoutInflater inflater;
	
	public ImageAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return urls.size();
	}

	@Override
	public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(ImageHolder holder, int position) {
		bindImage(holder, position);
	}

	public void setListener(ImageClickCallback listener) {
		this.listener = listener;
	}

	public void bindImage(ImageHolder holder, int position) {
		// Each URL string is parsed into a Uri for SimpleDraweeView to load.
		holder.image.setImageURI(Uri.parse(urls.get(position)));
		holder.image.setOnClickListener(new ImageClickListener(this, position));
	}
	
	public ImageHolder createHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view itself.
		View view = inflater.inflate(R.layout.image_item, parent, false);
		ImageHolder holder = new ImageHolder(view);
		holder.image = (SimpleDraweeView)view.findViewById(R.id.image);
		return holder;
	}	
}
