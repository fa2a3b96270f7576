package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import okhttp3.ResponseBody;

/**
 * A response body to convert.
 */
@BA.ShortName("Amir_Converter")
public class Converter {
    ResponseBody body;

    public Converter(ResponseBody body) {
        this.body = body;
    }
}
