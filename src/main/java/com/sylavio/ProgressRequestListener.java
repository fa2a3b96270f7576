/*
 * Callback for ProgressRequestBody's progress, invoked on the main thread.
 */
package com.sylavio;

/**
 * Told of each piece of a request body written.
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesRead, long contentLength, boolean done);
}
