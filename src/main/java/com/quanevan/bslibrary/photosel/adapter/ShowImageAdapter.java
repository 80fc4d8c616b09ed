package com.quanevan.bslibrary.photosel.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanevan.bslibrary.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ShowImageAdapter extends BaseAdapter {

    private ArrayList<String> paths;
    private DisplayMetrics metrics;

    private Context context;

    public ShowImageAdapter(Context context, ArrayList<String> paths) {
        this.context=context;
        this.paths=paths;
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowImageViewHolder holder;
        if (convertView == null) {
            holder = new ShowImageViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.show_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (ShowImageViewHolder) convertView.getTag();
        }

        // A null list or a position past the end falls back to "camera_default", so that cell
        // shows the add image.
        String path = paths==null || position>=paths.size() ? "camera_default" : paths.get(position);
        // This is a substring match, so any path containing "default" takes this branch, not only
        // the fallback value.
        if (path.contains("default")) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(context)
                    .load(R.drawable.album_add)
                    .resize(200, 200)
                    .placeholder(R.drawable.loading_img)
                    .error(R.drawable.loading_img)
                    .into(holder.imageView);
        } else if (path.contains("file:///android_asset")) {
            // Asset paths are passed to Picasso as a URI string, because they are not files on
            // disk.
            Picasso.with(context)
                    .load(path)
                    .resize(200, 200)
                    .placeholder(R.drawable.loading_img)
                    .centerCrop()
                    .error(R.drawable.loading_img)
                    .into(holder.imageView);
        } else {
            Picasso.with(context)
                    .load(new File(path))
                    .resize(200, 200)
                    .placeholder(R.drawable.loading_img)
                    .centerCrop()
                    .error(R.drawable.loading_img)
                    .into(holder.imageView);
        }

        return convertView;
    }
}
