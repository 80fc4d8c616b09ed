/*
 * Shows a grid of image paths, each with a toggle that reflects whether that path is in
 * selectedPaths. A tap on a toggle is reported to an OnImageSelectListener along with its
 * position, path and new checked state. A long press opens a single-image preview through
 * PreviewLongClickListener. The context must be an Activity, because the constructor casts it to
 * read display metrics. Both path lists are held by reference, so changes the caller makes to
 * selectedPaths show up the next time rows are bound.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.quanevan.bslibrary.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectAdapter extends BaseAdapter implements View.OnClickListener{

    Context context;
    private OnImageSelectListener listener;
    private ArrayList<String> paths;
    /**
     * May be null, which means no path counts as selected.
     */
    private ArrayList<String> selectedPaths;

    private DisplayMetrics metrics;

    public ImageSelectAdapter(Context context, ArrayList<String> paths,
                              ArrayList<String> selectedPaths) {
        this.context=context;
        this.paths=paths;
        this.selectedPaths=selectedPaths;
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Linear scan by string equality, so the cost grows with the number of selected paths.
     */
    private boolean isSelected(String path) {
        if (selectedPaths != null) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (selectedPaths.get(i).equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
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
        ImageSelectViewHolder holder;
        if (convertView == null) {
            holder = new ImageSelectViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            convertView.setTag(holder);
        } else {
            holder = (ImageSelectViewHolder) convertView.getTag();
        }

        String path = paths.get(position);
        Picasso.with(context)
                .load(new File(path))
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .into(holder.imageView);

        // Each bind attaches a fresh preview listener for this row's current path, because a
        // recycled button would otherwise open the old image.
        holder.toggleButton.setOnLongClickListener(new PreviewLongClickListener(this,path));
        // The position is stored on the button so that the one shared onClick can tell which row
        // was tapped.
        holder.toggleButton.setTag(position);
        holder.toggleButton.setOnClickListener(this);
        // The checked state is always reset from selectedPaths, because a recycled toggle keeps
        // whatever state its previous row had.
        if (isSelected(path)) {
            holder.toggleButton.setChecked(true);
        } else {
            holder.toggleButton.setChecked(false);
        }
        return convertView;
    }

   //listener.onSelect传进来toggleButton
    @Override
    public void onClick(View v) {
        if(v instanceof ToggleButton)
        {
            // 获取选定的
            ToggleButton button=(ToggleButton) v;
            // By the time onClick runs, the ToggleButton has already flipped itself, so isChecked
            // gives the new state.
            int position=(Integer) button.getTag();
            // The guard skips the callback when no listener is set or the position no longer fits
            // the list.
            if (paths != null && listener != null && position<paths.size())
            {
                listener.onSelect(button,position, paths.get(position),button.isChecked());
            }
        }
    }
}
