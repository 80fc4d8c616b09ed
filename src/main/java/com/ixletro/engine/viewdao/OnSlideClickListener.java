package com.ixletro.engine.viewdao;

import android.view.View;

/**
 * 实现轮播图内容点击
 */
public interface OnSlideClickListener {
    /**
     * 点击View时会回调方法
     *
     * @param view 被点击的View
     */
    public abstract void onSlideClick(View view);
}
