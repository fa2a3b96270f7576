/*
 * Read-only B4A wrapper of an OkHttp HttpUrl. Each getter forwards to the matching HttpUrl
 * accessor, so values come as OkHttp parsed and normalised them. For example, the scheme is
 * lowercase, and the port is filled from the scheme when the URL names none.
 */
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

    /**
     * Gets Scheme ("http" or "https")
     */
    public String getScheme() {
        return url.scheme();
    }

    /**
     * Gets Host
     */
    public String getHost() {
        return url.host();
    }

    /**
     * Gets Port (the scheme's default when the URL names none)
     */
    public int getPort() {
        return url.port();
    }

    /**
     * Gets Path, as it is encoded in the URL
     */
    public String getEncodedPath() {
        return url.encodedPath();
    }

    /**
     * Gets Query (null when there is none)
     */
    public String getQuery() {
        return url.query();
    }

    /**
     * Gets the first value of a query parameter by name (null when missing)
     */
    public String getQueryParameter(String name) {
        // For a repeated name, as in ?a=1&a=2, only the first value, "1", is returned.
        return url.queryParameter(name);
    }
}
