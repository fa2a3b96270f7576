// Stand-in for the customised Novate fork's AbsRequestInterceptor (the fork is not served by any registry).
package com.tamic.novate;

import okhttp3.Interceptor;

/** An interceptor that adds, updates or removes request headers. */
public abstract class AbsRequestInterceptor implements Interceptor {
    public enum Type { ADD, UPDATE, REMOVE }
}
