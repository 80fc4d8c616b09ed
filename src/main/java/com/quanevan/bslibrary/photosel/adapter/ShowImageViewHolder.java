/*
 * Caches a cell's image view so that recycled cells skip findViewById.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.widget.ImageView;

class ShowImageViewHolder {

    public ImageView imageView;
    final ShowImageAdapter adapter;

    ShowImageViewHolder(ShowImageAdapter adapter) {
        this.adapter = adapter;
    }
}
