/*
 * Caches a book row's cover, title and buy button for reuse.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class BookViewHolder {
    ImageView cover;
    TextView title;
    ImageButton buyButton;
}
