/*
 * Empty type with no members, serving only as the superclass of BaseResponse.
 */
package com.nordetia.sdk.network;

public class RequestConfig {
}
