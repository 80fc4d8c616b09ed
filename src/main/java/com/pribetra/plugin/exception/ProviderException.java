package com.pribetra.plugin.exception;

/**
 * A device id source (or every source) could not give an id.
 */
public class ProviderException extends Exception {

    public ProviderException() {
        super();
    }
}
