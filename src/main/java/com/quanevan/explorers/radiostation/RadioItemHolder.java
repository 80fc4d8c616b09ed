/*
 * Caches a list row's image, name, description and status views for reuse.
 */
package com.quanevan.explorers.radiostation;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class RadioItemHolder {
    SimpleDraweeView image;
    TextView nameView;
    TextView descView;
    TextView statusView;
}
