/*
 * Builds OkHttp request bodies and multipart parts for callers that reach Java through BA. It
 * turns strings, byte arrays, files, bitmaps, drawables and URIs into RequestBody objects tagged
 * with a media type. The outer class offers direct factories, while its non-static inner classes
 * As, Class, Types and MultipartBodyBuilder each need an enclosing instance, which getTypes,
 * Create and MultipartBody supply. Class wraps an existing body so its bytes are gzip- or
 * deflate-compressed as they are written, or so upload progress is raised as BA events named from
 * a lowercased prefix. MultipartBodyBuilder collects parts into one multipart body.
 */
package ir.sylavio.retrofit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;

import com.sylavio.ProgressRequestBody;
import com.sylavio.ProgressRequestListener;
import com.google.gson.Gson;
import com.tamic.novate.util.FileUtil;
import com.tamic.novate.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.zip.Deflater;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.DeflaterSink;
import okio.GzipSink;
import okio.Okio;

@BA.ShortName("Demo_RequestBody")
public class RequestBodyCreate {

    @Override
    @BA.Hide
    public String toString() {
        return "Demo_RequestBody : " + super.toString();
    }

    /**
     * Serializes with a fresh default Gson on each call, so no custom type adapters or pretty
     * printing apply; a null argument yields the text null.
     */
    public String getJsonString(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Media type strings; the constants can be read without an instance, while getTypes builds one
     * through an enclosing instance. As uses MULTIPART_MESSAGE_DATA, MULTIPART_IMAGE_DATA and the
     * APK, video, audio and Java entries.
     */
    public class Types {
        public static final String MIME_TYPE_APP = "application/*";
        public static final String MIME_TYPE_AUDIO = "audio/*";
        public static final String MIME_TYPE_IMAGE = "image/*";
        public static final String MIME_TYPE_TEXT = "text/*";
        public static final String MIME_TYPE_VIDEO = "video/*";
        public static final String MULTIPART_JSON_DATA = "application/json; charset=utf-8";
        public static final String MULTIPART_FORM_DATA = "multipart/form-data;";
        public static final String MULTIPART_MESSAGE_DATA = "message/rfc822";
        public static final String MULTIPART_TEXT_DATA = "text/plain";
        public static final String MULTIPART_IMAGE_DATA = "image/*; charset=utf-8";
        public static final String MULTIPART_AUDIO_DATA = "audio/*";
        public static final String MULTIPART_VIDEO_DATA = "video/*";
        public static final String MULTIPART_APK_DATA = "application/vnd.android.package-archive";
        public static final String MULTIPART_JAVA_DATA = "java/*";
    }

    /**
     * RequestBody.create encodes the string as UTF-8 and, when the parsed type names no charset,
     * appends charset=utf-8 to it; MediaType.parse returns null for a malformed type string,
     * leaving the body without a content type.
     */
    public RequestBody WithString(String ContentType, String content) {
        return RequestBody.create(MediaType.parse(ContentType), content);
    }

    /**
     * The path is joined with File.Combine; the file is read only when the body is written, so a
     * missing file fails at send time rather than here.
     */
    public RequestBody WithFile(String ContentType, String Dir, String FileName) {
        return RequestBody.create(MediaType.parse(ContentType),
                new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir, FileName)));
    }

    public RequestBody WithByte(String ContentType, byte[] byteArray) {
        return RequestBody.create(MediaType.parse(ContentType), byteArray);
    }

    /**
     * Sends only byteCount bytes starting at offset, e.g. a 10-byte array with offset 2 and count
     * 5 sends bytes 2 through 6; a range past the array end throws here.
     */
    public RequestBody WithByte2(String ContentType, byte[] byteArray, int offset, int byteCount) {
        return RequestBody.create(MediaType.parse(ContentType), byteArray, offset, byteCount);
    }

    /**
     * Typed body factories; paths are joined with new File(Dir, FileName) rather than the
     * File.Combine used by WithFile.
     */
    public class As{
        public RequestBody Json(String Content) {
            return Utils.createJson(Content);
        }

        public RequestBody String(String Content) {
            return Utils.createString(Content);
        }

        public RequestBody File(String Dir,String FileName) {
            return Utils.createFile(new File(Dir,FileName));
        }

        public RequestBody File2(String Dir,String FileName) {
            // Unlike File, the media type here is looked up by FileUtil.getMimeType from the file
            // itself.
            return RequestBody.create(MediaType.parse(FileUtil.getMimeType(new File(Dir,FileName))),new File(Dir,FileName));
        }

        public RequestBody Image(String Dir,String FileName) {
            return Utils.createImage(new File(Dir,FileName));
        }

        public RequestBody Text(String Content) {
            return Utils.createText(Content);
        }

        public RequestBody Message(String Content) {
            return RequestBody.create(MediaType.parse(Types.MULTIPART_MESSAGE_DATA), Content);
        }

        public RequestBody Xml(String Content) {
            return RequestBody.create(MediaType.parse("application/xml"), Content);
        }

        public RequestBody Soap(String Content) {
            return RequestBody.create(MediaType.parse("application/soap+xml"), Content);
        }

        public RequestBody Html(String Content) {
            return RequestBody.create(MediaType.parse("text/html; charset=UTF-8"), Content);
        }

        public RequestBody Css(String Content) {
            return RequestBody.create(MediaType.parse("text/css"), Content);
        }

        public RequestBody Csv(String Content) {
            return RequestBody.create(MediaType.parse("text/csv"), Content);
        }

        public RequestBody Zip(String Dir,String FileName) {
            return RequestBody.create(MediaType.parse("application/zip"),new File(Dir,FileName));
        }

        public RequestBody Gzip(String Dir,String FileName) {
            return RequestBody.create(MediaType.parse("application/gzip"),new File(Dir,FileName));
        }

        public RequestBody Pdf(String Dir,String FileName) {
            return RequestBody.create(MediaType.parse("application/pdf"),new File(Dir,FileName));
        }

        public RequestBody Gif(String Dir,String FileName) {
            return RequestBody.create(MediaType.parse("image/gif"),new File(Dir,FileName));
        }

        public RequestBody Apk(String Dir,String FileName) {
            return Utils.createBody(new File(Dir,FileName), Types.MULTIPART_APK_DATA);
        }

        public RequestBody Video(String Dir,String FileName) {
            return Utils.createBody(new File(Dir,FileName), Types.MULTIPART_VIDEO_DATA);
        }

        public RequestBody Audio(String Dir,String FileName) {
            return Utils.createBody(new File(Dir,FileName), Types.MULTIPART_AUDIO_DATA);
        }

        public RequestBody Java(String Dir,String FileName) {
            return Utils.createBody(new File(Dir,FileName), Types.MULTIPART_JAVA_DATA);
        }

        public RequestBody Bitmap(Bitmap bitmap) {
            return RequestBody.create(MediaType.parse(Types.MULTIPART_IMAGE_DATA),bitmapToByte(bitmap));
        }

        public RequestBody Drawable(Drawable drawable) {
            // The drawable is first rasterised by drawableToBitmap, then encoded the same way as
            // in Bitmap.
            return RequestBody.create(MediaType.parse(Types.MULTIPART_IMAGE_DATA),bitmapToByte(drawableToBitmap(drawable)));
        }

        public RequestBody Uri(String Dir) {
            return fromUri(Uri.parse(Dir));
        }

        private RequestBody fromUri(Uri uri) {
            // FileUtil.getUirFile resolves the URI to a file, and both the media type and the body
            // content come from that one file.
            File file = FileUtil.getUirFile(uri);
            return RequestBody.create(MediaType.parse(FileUtil.getMimeType(file)), file);
        }

        /**
         * Reuses the bitmap a BitmapDrawable already holds; any other drawable is painted onto a
         * new ARGB_8888 bitmap of its intrinsic size.
         */
        private Bitmap drawableToBitmap (Drawable drawable) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
            // Drawables without an intrinsic size, such as a plain colour, report -1, and
            // createBitmap rejects sizes below 1, so a 1x1 bitmap is used; a ColorDrawable then
            // yields a single pixel of its colour.
            if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1,1, android.graphics.Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // draw paints only within the drawable's bounds, so they are stretched to the whole
            // canvas; this also changes the bounds of the caller's drawable.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        private byte[] bitmapToByte (Bitmap bitmap) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so transparent pixels lose their transparency; quality
            // 100 keeps the least loss at the largest size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        }
    }

    /**
     * Wrappers that compress or observe a body while it is written, so they can be stacked on any
     * body built by the factories above.
     */
    public class Class{
        public As As(){
            return new As();
        }

        public MultipartBody.Part Part(String FormDataName, String Dir, String FileName) {
            return Utils.createPart(FormDataName, new File(Dir,FileName));
        }

        public RequestBody Gzip(RequestBody body){
            return new RequestBody() {
                @Override public MediaType contentType() {
                    // The media type of the uncompressed body is reported unchanged.
                    return body.contentType();
                }

                @Override public long contentLength() {
                    // The compressed size is unknown until the bytes are written, so -1 makes
                    // OkHttp stream the body with chunked transfer instead of a fixed
                    // Content-Length.
                    return -1;
                }

                @Override public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing flushes the buffered bytes and writes the gzip trailer; without it
                    // the receiver gets a truncated stream.
                    gzipSink.close();
                }
            };
        }

        public RequestBody Deflate(RequestBody body, final int level, final boolean nowrap){
            return new RequestBody() {
                @Override public MediaType contentType() {
                    return body.contentType();
                }

                @Override public long contentLength() {
                    return -1;
                }

                @Override public void writeTo(BufferedSink sink) throws IOException {
                    // level must be 0 to 9, or -1 for the default, otherwise Deflater throws;
                    // nowrap true writes raw deflate data without the zlib header and checksum.
                    BufferedSink deflaterSink = Okio.buffer(new DeflaterSink(sink, new Deflater(level, nowrap)));
                    body.writeTo(deflaterSink);
                    // Closing finishes the deflate stream and flushes the buffer, as in Gzip.
                    deflaterSink.close();
                }
            };
        }

        public ProgressRequestBody Progress(RequestBody requestBody, final BA ba, final String EventName, final Object Sender){
            return new ProgressRequestBody(requestBody, new ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesRead, long contentLength, boolean done) {
                    // The event name is the lowercased prefix plus _onrequestprogress, e.g.
                    // EventName Upload raises upload_onrequestprogress with Sender as the sender;
                    // unlike the observable factory below, it raises without checking subExists.
                    ba.raiseEvent(Sender,EventName.toLowerCase(BA.cul)+"_onRequestProgress".toLowerCase(BA.cul),bytesRead,contentLength,done);
                }
            });
        }
    }

    public MultipartBody.Part WithPartRequestBody(RequestBody requestBody){
        // Part.create adds no Content-Disposition header, so the part carries only the body and
        // its type.
        return MultipartBody.Part.create(requestBody);
    }

    public MultipartBody.Part WithPartFormData(String Name, String Value) {
        // Builds a form field part with no file name, holding Value as its text.
        return MultipartBody.Part.createFormData(Name, Value);
    }

    public MultipartBody.Part WithPartFormData2(String Name, String FileName, RequestBody body) {
        // FileName goes into the Content-Disposition header; null leaves the filename attribute
        // out.
        return MultipartBody.Part.createFormData(Name, FileName, body);
    }

    public MultipartBody.Part WithPartRequestBodyAndHeader(Map<String, String> Headers, RequestBody body) {
        // Headers.of rejects null names or values, and Part.create throws if the map holds
        // Content-Type or Content-Length, since those come from the body.
        return MultipartBody.Part.create(okhttp3.Headers.of(Headers), body);
    }

    public ProgressRequestBodyObservable WithProgressRequestBodyObservable(final BA ba, final String EventName, String ContentType, String Dir, String FileName, int BUF_SIZE){
        // Lowercased once, so every event name is the prefix plus a lowercased suffix, e.g. Up
        // becomes up_onprogressupdate and up_writeto.
        final String EV = EventName.toLowerCase(BA.cul);
        return new ProgressRequestBodyObservable(new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir,FileName)),ContentType,BUF_SIZE,new ProgressRequestBodyObservable.UploadCallbacks() {
            @Override
            public void onProgressUpdate(float percentage, float ProgressInt, float size) {
                // Raising is skipped when no handler of that name exists, so callers may handle
                // either event alone; the sender passed is null.
                if(ba.subExists((EV+"_onProgressUpdate".toLowerCase(BA.cul)))){
                    ba.raiseEvent(null,(EV+"_onProgressUpdate".toLowerCase(BA.cul)),percentage,ProgressInt,size);
                }
            }

            @Override
            public void WriteTo(Object sink, byte[] buffer, int read, boolean isDeflate) {
                if(ba.subExists((EV+"_WriteTo".toLowerCase(BA.cul)))){
                    ba.raiseEvent(null,(EV+"_WriteTo".toLowerCase(BA.cul)),sink,buffer,read,isDeflate);
                }
            }
        });
    }

    public Types getTypes() {
        return new Types();
    }

    /**
     * Each call returns a new stateless Class bound to this instance, so instances are
     * interchangeable.
     */
    public Class Create(){
        return new Class();
    }

    /**
     * Wraps an OkHttp MultipartBody.Builder so each call returns this wrapper for chaining; the
     * reassignment keeps the field on whatever builder the call returns.
     */
    public class MultipartBodyBuilder {
        MultipartBody.Builder builder;

        public MultipartBodyBuilder(MultipartBody.Builder builder) {
            this.builder = builder;
        }

        public MultipartBodyBuilder AddFormDataPart(String Name, String Value) {
            builder = builder.addFormDataPart(Name, Value);
            return this;
        }

        public MultipartBodyBuilder AddFormDataPart2(String Name, String FileName, RequestBody body) {
            builder = builder.addFormDataPart(Name, FileName, body);
            return this;
        }

        public MultipartBodyBuilder AddPart(MultipartBody.Part part) {
            builder = builder.addPart(part);
            return this;
        }

        public MultipartBodyBuilder AddPart2(RequestBody body) {
            builder = builder.addPart(body);
            return this;
        }

        public MultipartBodyBuilder AddPart3(Map<String, String> Headers, RequestBody body) {
            builder = builder.addPart(okhttp3.Headers.of(Headers),body);
            return this;
        }

        public MultipartBodyBuilder SetType(String ContentType) {
            // setType accepts only a media type whose type is multipart, such as
            // multipart/form-data, and throws on anything else; without a call the builder keeps
            // its multipart/mixed default.
            builder = builder.setType(MediaType.parse(ContentType));
            return this;
        }

        public MultipartBody Build() {
            // Throws if no part was added; otherwise it builds the body from the parts collected
            // so far.
            return builder.build();
        }
    }

    // An empty boundary leaves the builder's generated default in place
    public MultipartBodyBuilder MultipartBody(String Boundary){
        return "".equals(Boundary)?new MultipartBodyBuilder(new MultipartBody.Builder()):
                new MultipartBodyBuilder(new MultipartBody.Builder(Boundary));
    }

}
