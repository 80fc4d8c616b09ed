package com.quanevan.explorers.activity.mine;

import android.view.View;

import com.ixletro.engine.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

class RegSubmitListener implements View.OnClickListener {
    final RegActivity regActivity;

    RegSubmitListener(RegActivity regActivity) {
        this.regActivity = regActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.regActivity.validateInput()) {
            try {
                this.regActivity.initFragmentManager();
            } catch (UnsupportedEncodingException e) {
                ToastUtil.showVibratingToast("");
                e.printStackTrace();
            }
        }
    }
}
