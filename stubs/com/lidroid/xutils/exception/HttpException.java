// Stand-in for xUtils' HttpException (library not served): a failed request; the message tells why.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
