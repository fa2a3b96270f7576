// Stand-in for the customised Novate fork's util.FileUtil (the fork is not served by any registry).
package com.tamic.novate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** File names, MIME types, thumbnails and URI kinds. */
public class FileUtil {
    /** The last path segment of an absolute or relative URL. */
    public static String getFileNameWithURL(String url) {
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "application/octet-stream";
    }

    public static String getMimeType(Context context, Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    public static Bitmap getThumbnail(Context context, File file, int size) {
        return getThumbnail(context, Uri.fromFile(file), getMimeType(file), size);
    }

    public static Bitmap getThumbnail(Context context, Uri uri, int size) {
        return getThumbnail(context, uri, getMimeType(context, uri), size);
    }

    /** A size x size thumbnail of an image or (file URI) video; null when it cannot be decoded. */
    public static Bitmap getThumbnail(Context context, Uri uri, String mimeType, int size) {
        Bitmap b = null;
        if (mimeType != null && mimeType.startsWith("video/")) {
            b = ThumbnailUtils.createVideoThumbnail(uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                b = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException ignored) {
            }
        }
        return b == null ? null : ThumbnailUtils.extractThumbnail(b, size, size);
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaUri(Uri uri) {
        return "media".equalsIgnoreCase(uri.getAuthority());
    }

    /** True for anything that is not an http(s) URL. */
    public static boolean isLocal(String url) {
        return url != null && !url.startsWith("http://") && !url.startsWith("https://");
    }

    public static File getUirFile(Uri uri) {
        return new File(uri.getPath());
    }
}
