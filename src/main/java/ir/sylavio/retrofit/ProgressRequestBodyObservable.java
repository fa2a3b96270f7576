/*
 * Streams a file as a request body in chunks of bufSize bytes and reports progress twice per
 * chunk. WriteTo runs synchronously on the writing thread with the sink and the chunk;
 * onProgressUpdate runs later on the main looper. The content length is the file's current length.
 * The media type is parsed from the constructor's string each time it is asked for.
 */
package ir.sylavio.retrofit;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A file upload body written in chunks of bufSize bytes. After each chunk WriteTo is called on the
 * writing thread and onProgressUpdate (percent, whole percent, file size) on the main thread.
 */
@BA.ShortName("Amir_ProgressRequestBody")
public class ProgressRequestBodyObservable extends RequestBody {
    private final File file;
    private final String contentType;
    private final int bufSize;
    private final UploadCallbacks callbacks;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(float percentage, float progressInt, float size);

        void WriteTo(Object sink, byte[] buffer, int read, boolean isDeflate);
    }

    public ProgressRequestBodyObservable(File file, String contentType, int bufSize, UploadCallbacks callbacks) {
        this.file = file;
        this.contentType = contentType;
        this.bufSize = bufSize;
        this.callbacks = callbacks;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Taken once, so every percentage uses the same denominator. An empty file never enters
        // the loop, so the division never sees a zero total.
        final long total = file.length();
        long sent = 0;
        // bufSize must be positive: it sizes the only buffer, and a zero-length buffer would make
        // read return 0 forever.
        byte[] buffer = new byte[bufSize];
        try (InputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                sent += read;
                // Runs before the main-thread post, with the same array the next read overwrites,
                // so any use of the bytes must happen inside this call. isDeflate is always false
                // here.
                callbacks.WriteTo(sink, buffer, read, false);
                // Float arithmetic keeps fractions: 300 of 1000 bytes gives 30.0, and 333 of 1000
                // gives 33.3, whose whole-percent argument truncates to 33. The total goes over as
                // a float.
                final float percentage = 100f * sent / total;
                main.post(() -> callbacks.onProgressUpdate(percentage, (int) percentage, total));
            }
        }
    }
}
