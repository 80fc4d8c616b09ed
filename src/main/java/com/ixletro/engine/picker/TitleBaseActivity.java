package com.ixletro.engine.picker;

/**
 * The engine base for screens that build themselves in initView().
 */
public abstract class TitleBaseActivity extends BaseActivity2 {

    public abstract void initView();

    @Override
    public void initViews() {
        initView();
    }
}
