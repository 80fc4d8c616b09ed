/*
 * Updates the upload screen's sex field when the radio selection changes. rb_1 and rb_2 each
 * assign a value; any other id, such as -1 when the group is cleared, leaves the field as it was.
 */
package com.quanevan.explorers.activity.mine;

import android.widget.RadioGroup;

import com.quanevan.explorers.R;

class UploadTypeListener implements RadioGroup.OnCheckedChangeListener {
    final RegUpLoadingActivity regUpLoadingActivity;

    UploadTypeListener(RegUpLoadingActivity regUpLoadingActivity) {
        this.regUpLoadingActivity = regUpLoadingActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_1) {
            this.regUpLoadingActivity.sex = "";
        } else if (checkedId == R.id.rb_2) {
            this.regUpLoadingActivity.sex = "";
        }
    }
}
