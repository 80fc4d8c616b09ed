/*
 * Logging contract with debug and info levels, each returning an int.
 */
package com.quanevan.bslibrary.photoview.log;

public interface Logger
{
    int debug(String tag, String msg);

    int info(String tag, String msg);
}
