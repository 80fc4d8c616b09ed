package com.quanevan.explorers.activity.mine;

import android.widget.RadioGroup;

import com.quanevan.explorers.R;

class UploadTypeListener implements RadioGroup.OnCheckedChangeListener {
    final RegUpLoadingActivity regUpLoadingActivity;

    UploadTypeListener(RegUpLoadingActivity regUpLoadingActivity) {
        this.regUpLoadingActivity = regUpLoadingActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int ch) {
        if (ch == R.id.rb_1) {
            this.regUpLoadingActivity.sex = "";
        } else if (ch == R.id.rb_2) {
            this.regUpLoadingActivity.sex = "";
        }
    }
}
