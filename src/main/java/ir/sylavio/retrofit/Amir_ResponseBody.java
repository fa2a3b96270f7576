/*
 * Holds an OkHttp ResponseBody and caches its text, because ResponseBody.string consumes the
 * stream. Import and InitializeR both clear the cache, so a new body is read afresh.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * The body of a response. Its text is read once and kept, so String can be read many times.
 */
@BA.ShortName("Amir_ResponseBody")
public class Amir_ResponseBody {
    @BA.Hide
    public ResponseBody r;
    private String text;

    @BA.Hide
    public void InitializeR(ResponseBody body) {
        r = body;
        text = null;
    }

    public void Import(ResponseBody body) {
        InitializeR(body);
    }

    /**
     * The body as text ("" when there is no body).
     */
    public String getString() throws IOException {
        // Null text means not read yet; a missing body caches "", so later calls skip this branch.
        if (text == null)
            text = r == null ? "" : r.string();
        return text;
    }
}
