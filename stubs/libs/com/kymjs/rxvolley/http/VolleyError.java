package com.kymjs.rxvolley.http;

/**
 * Stand-in for the RxVolley error type: the failure handed to HttpCallback.onFailure(VolleyError)
 * when a request ends with an HTTP error status or an I/O failure.
 */
public class VolleyError extends Exception {

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
