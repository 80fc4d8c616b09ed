/*
 * Hands out one shared LogcatLogger created when the class loads.
 */
package com.quanevan.bslibrary.photoview.log;

public final class LoggerFactory
{
    private static Logger logger = new LogcatLogger();

    public static Logger getLogger()
    {
        return logger;
    }
}
