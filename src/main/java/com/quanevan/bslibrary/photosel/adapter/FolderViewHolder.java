/*
 * Caches a folder row's name and image views so that recycled rows skip findViewById.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {

    TextView nameView;
    ImageView imageView;
    final FolderAdapter adapter;

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }
}
