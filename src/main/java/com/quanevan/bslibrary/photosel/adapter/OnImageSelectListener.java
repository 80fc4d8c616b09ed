/*
 * Receives toggle taps with the row position, image path and new checked state.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.widget.ToggleButton;

public interface OnImageSelectListener {

    void onSelect(ToggleButton button,int position, String path,boolean isChecked);
}
