package com.quanevan.explorers.dslv;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;

/**
 * A SimpleCursorAdapter whose rows can be moved and dropped without touching the cursor: it shows
 * the cursor's rows through a list of cursor positions, which moveChannel and removeChannel change.
 * A new cursor (setCursor) shows all of its rows in cursor order again.
 */
public class SortableCursorAdapter extends SimpleCursorAdapter {
    private final ArrayList<Integer> order = new ArrayList<Integer>();

    public SortableCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        resetOrder(c);
    }

    private void resetOrder(Cursor c) {
        order.clear();
        for (int i = 0; c != null && i < c.getCount(); i++) {
            order.add(i);
        }
    }

    /** Shows cursor (closing the one before) with its rows in cursor order. */
    public void setCursor(Cursor cursor) {
        resetOrder(cursor);
        changeCursor(cursor);
    }

    /** Shows the row at from at to instead. */
    public void moveChannel(int from, int to) {
        if (from != to) {
            order.add(to, order.remove(from));
            notifyDataSetChanged();
        }
    }

    /** Stops showing the row at which. */
    public void removeChannel(int which) {
        order.remove(which);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getCursor() == null ? 0 : order.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(order.get(position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(order.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(order.get(position), convertView, parent);
    }
}
