/*
 * Opens the single-image screen for one path on a long press, passing the path as the "path"
 * extra.
 */
package com.quanevan.bslibrary.photosel.adapter;

import android.content.Intent;
import android.view.View;

import com.quanevan.bslibrary.photosel.multiimagechooser.ShowSingleImageActivity;

class PreviewLongClickListener implements View.OnLongClickListener {

    final String path;
    final ImageSelectAdapter adapter;

    PreviewLongClickListener(ImageSelectAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(adapter.context, ShowSingleImageActivity.class);
        intent.putExtra("path", path);
        // Required when the adapter's context is not an activity. It is harmless when it is.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
        // Returning true consumes the long press, so no click or toggle follows it.
        return true;
    }
}
