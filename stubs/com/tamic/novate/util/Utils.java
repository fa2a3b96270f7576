// Stand-in for the customised Novate fork's util.Utils (the fork is not served by any registry).
package com.tamic.novate.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Request bodies of the usual types. */
public class Utils {
    public static RequestBody createJson(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static RequestBody createString(String s) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), s);
    }

    public static RequestBody createText(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    public static RequestBody createFile(File f) {
        return createBody(f, "multipart/form-data");
    }

    public static RequestBody createImage(File f) {
        return createBody(f, "image/*");
    }

    public static RequestBody createBody(File f, String mediaType) {
        return RequestBody.create(MediaType.parse(mediaType), f);
    }

    public static MultipartBody.Part createPart(String formName, File f) {
        return MultipartBody.Part.createFormData(formName, f.getName(), createFile(f));
    }
}
