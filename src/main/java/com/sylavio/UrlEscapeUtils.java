/*
 * Encodes every character outside the listed set; keeping '%' lets existing escapes pass through
 * unchanged.
 */
package com.sylavio;

import android.net.Uri;

/**
 * Percent-encodes the characters a URL may not hold, keeping its delimiters and existing escapes.
 */
public class UrlEscapeUtils {
    public static String escape(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~");
    }
}
