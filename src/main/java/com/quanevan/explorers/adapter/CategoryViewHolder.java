package com.quanevan.explorers.adapter;

import android.widget.TextView;

import com.quanevan.bslibrary.library.view.MyGridView;

/**
 * Caches a category row's title and tag grid for reuse.
 */
class CategoryViewHolder {
    TextView title;
    MyGridView grid;
}
