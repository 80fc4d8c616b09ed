package com.quanevan.explorers.dslv;

/**
 * Told by DragSortListView (when it is its adapter) that the remove view of row which was tapped.
 */
public interface ItemRemoveListener {
    void removeChannel(int which);
}
