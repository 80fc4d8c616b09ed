/*
 * Picks the tapped category: stores its label_id as the current choice and returns it as typeId
 * with result code 1000.
 */
package com.quanevan.explorers.picturebar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixletro.engine.utils.PreferencesUtil;

class PictureCategoryItemClickListener
        implements AdapterView.OnItemClickListener {
    final PictureCategoryActivity activity;

    PictureCategoryItemClickListener(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("typeId", activity.items.get(position).get("label_id"));
        // Saving the choice also lets the picker highlight it next time and lets back return it,
        // until the list screen's onDestroy removes it.
        PreferencesUtil.putData("PICTURE_CHOICE_TYPE", activity.items.get(position).get("label_id"));
        activity.setResult(1000, data);
        activity.finish();
    }
}
