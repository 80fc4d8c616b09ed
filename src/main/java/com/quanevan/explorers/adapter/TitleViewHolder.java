/*
 * Holds the single title view of a text-only row.
 */
package com.quanevan.explorers.adapter;

import android.widget.TextView;

class TitleViewHolder {
    TextView title;
}
