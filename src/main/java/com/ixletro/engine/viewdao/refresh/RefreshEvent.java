package com.ixletro.engine.viewdao.refresh;

import android.view.View;

/**
 * The pull-to-refresh view that raised a refresh, as its listener sees it.
 */
public interface RefreshEvent<T extends View> {
	T getRefreshableView();
}
