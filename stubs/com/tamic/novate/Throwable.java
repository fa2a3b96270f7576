// Stand-in for the customised Novate fork's com.tamic.novate.Throwable (the fork is not served by any registry).
package com.tamic.novate;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import ir.sylavio.retrofit.Amir_Utils.Errors;
import retrofit2.HttpException;

/** A failed request with its code (the codes of Amir_Utils.Errors; HTTP errors carry their status). */
public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    static Throwable of(java.lang.Throwable e) {
        if (e instanceof Throwable) return (Throwable) e;
        int code = e instanceof HttpException ? ((HttpException) e).code()
                : e instanceof JsonParseException || e instanceof org.json.JSONException || e instanceof java.text.ParseException ? Errors.PARSE_ERROR
                : e instanceof ConnectException ? Errors.NETWORD_ERROR
                : e instanceof SSLHandshakeException ? Errors.SSL_ERROR
                : e instanceof CertPathValidatorException || e instanceof SSLPeerUnverifiedException ? Errors.SSL_NOT_FOUND
                : e instanceof SocketTimeoutException ? Errors.TIMEOUT_ERROR
                : e instanceof ClassCastException ? Errors.FORMAT_ERROR
                : e instanceof NullPointerException ? Errors.NULL
                : e instanceof UnknownHostException ? Errors.NOT_FOUND : Errors.UNKNOWN;
        return new Throwable(e, code);
    }
}
