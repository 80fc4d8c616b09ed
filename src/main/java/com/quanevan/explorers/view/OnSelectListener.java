package com.quanevan.explorers.view;

/**
 * PickerView's listener: called with the text that settles in the middle.
 */
public interface OnSelectListener {
	void onSelected(String text);
}
