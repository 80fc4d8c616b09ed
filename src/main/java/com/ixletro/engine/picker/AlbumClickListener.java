/*
 * Click handler for the album button in PhotoPickActivity's bottom popup. It reads the activity's
 * multiple and maxSelect settings, which showPopup or showPopupWithDefaults set before the popup
 * appears. Both branches start an activity for result, so the pick comes back through
 * PhotoPickActivity.onActivityResult. After launching, the popup is closed and its content's entry
 * animation is cleared.
 */
package com.ixletro.engine.picker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.ixletro.engine.R;
import com.ixletro.engine.viewdao.photoaibum.PhotoSelectAPIActivity;

class AlbumClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    AlbumClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View view) {
        // Multi-select opens the in-app picker limited to maxSelect, returning under 5005. Single
        // selection uses the system content picker under 2002 and overwrites the shared static
        // pickIntent.
        if (activity.multiple) {
            Intent intent = new Intent(activity, PhotoSelectAPIActivity.class);
            // The in-app picker receives the limit under "size". Its result's path list is read
            // under "paths" in the 5005 branch of onActivityResult.
            intent.putExtra("size", activity.maxSelect);
            activity.startActivityForResult(intent, 5005);
            activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);

        } else {
            PhotoPickActivity.pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            PhotoPickActivity.pickIntent.setType("image/*");
            activity.startActivityForResult(PhotoPickActivity.pickIntent, 2002);
        }
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
    }
}
