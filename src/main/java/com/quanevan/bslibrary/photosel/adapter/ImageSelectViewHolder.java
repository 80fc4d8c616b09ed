/*
 * Caches a selection row's image and toggle so that recycled rows skip findViewById.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.widget.ImageView;
import android.widget.ToggleButton;

class ImageSelectViewHolder {

    public ImageView imageView;
    public ToggleButton toggleButton;
    final ImageSelectAdapter adapter;

    ImageSelectViewHolder(ImageSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
