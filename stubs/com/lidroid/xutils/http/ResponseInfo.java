// Stand-in for xUtils' ResponseInfo (library not served): the outcome of a request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    /** The downloaded file, or the response body as text. */
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
