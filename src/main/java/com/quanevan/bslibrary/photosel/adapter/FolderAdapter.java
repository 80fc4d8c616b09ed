/*
 * Adapts a list of PhotoFolder objects into list rows, each showing a thumbnail and the label
 * name(count). Rows are recycled through FolderViewHolder. Picasso loads each folder's path from
 * disk as a 200x200 centre-cropped thumbnail, and loading_img stands in while the image loads or
 * if it fails.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.bslibrary.R;
import com.quanevan.bslibrary.photosel.PhotoFolder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private List<PhotoFolder> folders;

    private LayoutInflater inflater;

    public Context context;

    public FolderAdapter(Context context, List<PhotoFolder> folders) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter, so getView is never reached for it.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders == null ? null : folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoFolder folder = folders.get(position);
        FolderViewHolder holder = null;
        // Only a fresh row is inflated and looked up. A recycled row reuses the views cached in
        // its tag.
        if (convertView == null) {
            holder = new FolderViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_forder, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_fname);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        // The folder's path is loaded as a local file. It is bound again on every call, so a
        // recycled row never keeps a previous folder's image.
        Picasso.with(context)
                .load(new File(folder.getPath()))
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .into(holder.imageView);
        // Builds the label: for example name Camera and count 12 give "Camera(12)".
        StringBuffer buffer = new StringBuffer();
        buffer.append(folder.getName()).append("(")
                .append(Integer.toString(folder.getCount())).append(")");
        holder.nameView.setText(buffer.toString());
        return convertView;
    }
}
