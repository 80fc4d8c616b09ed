package com.quanevan.explorers.dslv;

/**
 * Told by DragSortListView (when it is its adapter) that the row at from was dropped at to.
 */
public interface ItemDropListener {
    void moveChannel(int from, int to);
}
