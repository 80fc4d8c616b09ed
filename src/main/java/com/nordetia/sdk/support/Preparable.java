/*
 * Declares a single no-argument preparation step, implemented for example by PayParamPreparer.
 */
package com.nordetia.sdk.support;

public interface Preparable {
    void prepare();
}
