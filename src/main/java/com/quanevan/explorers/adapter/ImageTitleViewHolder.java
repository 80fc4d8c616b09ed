/*
 * Caches an image row's title text and cover image for reuse.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTitleViewHolder {
    TextView title;
    ImageView cover;
}
