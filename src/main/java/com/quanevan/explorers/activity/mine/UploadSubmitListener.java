/*
 * Submit handler on the registration upload screen. register is called only when avatarImage
 * carries a non-null tag; an untagged image gives a toast and no request.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

import com.ixletro.engine.utils.ToastUtil;

class UploadSubmitListener implements View.OnClickListener {
    final RegUpLoadingActivity regUpLoadingActivity;

    UploadSubmitListener(RegUpLoadingActivity regUpLoadingActivity) {
        this.regUpLoadingActivity = regUpLoadingActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.regUpLoadingActivity.avatarImage.getTag() != null) {
            this.regUpLoadingActivity.register();
        } else {
            ToastUtil.showVibratingToast("");
        }
    }
}
