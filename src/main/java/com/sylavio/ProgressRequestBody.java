/*
 * Decorates an OkHttp RequestBody so its upload reports progress. Type and length come from the
 * wrapped body, and writeTo sends the body's bytes through a counting sink. That sink posts its
 * running total to the listener on the main looper, once for each write the buffer passes on
 * rather than once per byte.
 */
package com.sylavio;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written so far to the listener on the main thread.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressRequestListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, before writing starts, and shared by every progress post; done compares the
        // running total against it.
        final long length = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Copied into a final local so each posted lambda carries the total at the time of
                // this write, not whatever the counter reaches before the main thread runs it.
                // Example: writes of 8192 and 1808 bytes to a 10000-byte body post (8192, 10000,
                // false), then (10000, 10000, true).
                final long sent = written += byteCount;
                main.post(() -> listener.onRequestProgress(sent, length, sent == length));
            }
        });
        body.writeTo(counting);
        // The buffered wrapper holds bytes until flushed; without this the tail would never reach
        // the sink or be counted.
        counting.flush();
    }
}
