package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import okhttp3.HttpUrl;

/**
 * A parsed URL.
 */
@BA.ShortName("Amir_BaseUrl")
public class baseUrl {
    HttpUrl url;

    public baseUrl(HttpUrl url) {
        this.url = url;
    }
}
