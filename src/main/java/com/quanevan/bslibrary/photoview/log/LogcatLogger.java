/*
 * Logger backed by android.util.Log, returning the byte count that Log.d and Log.i report.
 */
package com.quanevan.bslibrary.photoview.log;

public class LogcatLogger implements Logger
{
    @Override
    public int debug(String tag, String msg)
    {
        return android.util.Log.d(tag, msg);
    }

    @Override
    public int info(String tag, String msg)
    {
        return android.util.Log.i(tag, msg);
    }

}
