/*
 * Thin B4A wrapper that hands a ResponseBody to converter code. getString and getBytes both read
 * the stream to its end and close it, so only the first of them can succeed.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * A response body to convert. The body can be read once, as String or as Bytes.
 */
@BA.ShortName("Amir_Converter")
public class Converter {
    ResponseBody body;

    public Converter(ResponseBody body) {
        this.body = body;
    }

    /**
     * Gets the body as text
     */
    public String getString() throws IOException {
        return body.string();
    }

    /**
     * Gets the body as bytes
     */
    public byte[] getBytes() throws IOException {
        return body.bytes();
    }
}
