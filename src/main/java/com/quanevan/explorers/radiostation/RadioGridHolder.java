/*
 * Caches a grid cell's image and title views between getView calls.
 */
package com.quanevan.explorers.radiostation;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class RadioGridHolder {
    SimpleDraweeView image;
    TextView titleView;
}
