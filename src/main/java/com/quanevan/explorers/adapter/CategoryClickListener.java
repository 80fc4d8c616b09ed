/*
 * Opens CategoryActivity for the tag at a fixed grid position, passing the tag as both b_type and
 * tag, with where set to classify. The new-task flag allows starting it from a context that is not
 * an activity.
 */
package com.quanevan.explorers.adapter;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.book.CategoryActivity;

class CategoryClickListener implements View.OnClickListener {
    final TagGridAdapter owner;
    final int position;

    CategoryClickListener(TagGridAdapter tagGridAdapter, int _position) {
        owner = tagGridAdapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(owner.context, CategoryActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("where", "classify");
        it.putExtra("b_type", owner.tags.get(position));
        it.putExtra("tag", owner.tags.get(position));
        owner.context.startActivity(it);
    }
}
