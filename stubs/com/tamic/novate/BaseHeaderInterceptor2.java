// Stand-in for the customised Novate fork's BaseHeaderInterceptor2 (the fork is not served by any registry).
package com.tamic.novate;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/** Applies the Retrofit wrapper's SetHeaders, read afresh on every request, as its Type says. */
public class BaseHeaderInterceptor2 extends AbsRequestInterceptor {
    private final ir.sylavio.retrofit.Retrofit retrofit;
    private final Type type;

    public BaseHeaderInterceptor2(ir.sylavio.retrofit.Retrofit retrofit, Type type) {
        this.retrofit = retrofit;
        this.type = type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Map<String, Object> headers = retrofit.SetHeaders;
        if (headers == null) return chain.proceed(chain.request());
        Request.Builder b = chain.request().newBuilder();
        for (Map.Entry<String, Object> h : headers.entrySet()) {
            if (type == Type.REMOVE) b.removeHeader(h.getKey());
            else if (type == Type.UPDATE) b.header(h.getKey(), String.valueOf(h.getValue()));
            else b.addHeader(h.getKey(), String.valueOf(h.getValue()));
        }
        return chain.proceed(b.build());
    }
}
