/*
 * Caches a VIP row's cover, title, subtitle and badge views.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VipViewHolder {
    ImageView cover;
    TextView title;
    TextView subtitle;
    TextView badge;
}
