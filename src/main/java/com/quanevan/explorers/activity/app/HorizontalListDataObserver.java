/*
 * Updates HorizontalListView when its adapter changes. Both callbacks clear the pressed child and
 * the low-data flag and then redraw and relayout. A change only marks dataChanged, while
 * invalidation resets the whole list.
 */
package com.quanevan.explorers.activity.app;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
	final HorizontalListView list;
	HorizontalListDataObserver(final HorizontalListView owner) {
		this.list=owner;
	}

    @Override
    public void onChanged() {
    	list.dataChanged = true;
    	list.lowDataNotified = false;
    	list.clearPressedChild();
    	list.invalidate();
    	list.requestLayout();
    }

    @Override
    public void onInvalidated() {
    	list.lowDataNotified = false;
    	list.clearPressedChild();
    	list.reset();
    	list.invalidate();
    	list.requestLayout();
    }

}
