/*
 * Keeps the registration form's gender radio group tagged with a numeric code as the selection
 * changes, so later code can read the choice from the group's tag.
 */
package com.quanevan.explorers.activity.mine;

import android.widget.RadioGroup;

import com.quanevan.explorers.R;

class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RegActivity regActivity;

    GenderChangeListener(RegActivity regActivity) {
        this.regActivity = regActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_1 maps to 1; any other checked id, including -1 when the group is cleared,
        // stores 0.
        if (checkedId == R.id.rb_1) {
            this.regActivity.sexGroup.setTag(Integer.valueOf(1));
        } else {
            this.regActivity.sexGroup.setTag(Integer.valueOf(0));
        }
    }
}
