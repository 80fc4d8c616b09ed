/*
 * Caches a status row's title, cover and status icon views.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StatusViewHolder {
    TextView title;
    ImageView cover;
    ImageView statusIcon;

}
