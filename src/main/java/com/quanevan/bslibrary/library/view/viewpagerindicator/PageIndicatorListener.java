package com.quanevan.bslibrary.library.view.viewpagerindicator;

import android.support.v4.view.dg;

/**
 * Adds no methods of its own; it only renames dg for indicator code.
 */
public interface PageIndicatorListener extends dg {

}
