/*
 * Runnable that asks the owning HorizontalListView for a new layout pass.
 */
package com.quanevan.explorers.activity.app;

class HorizontalListRelayoutTask implements Runnable {
	final HorizontalListView list;
	HorizontalListRelayoutTask(final HorizontalListView owner) {
		this.list=owner;
	}
    @Override
    public void run() {
        list.requestLayout();
    }
}
