package com.quanevan.bslibrary.library.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Adds no methods of its own; it only renames ViewPager.OnPageChangeListener for indicator code.
 */
public interface PageIndicatorListener extends ViewPager.OnPageChangeListener {

}
