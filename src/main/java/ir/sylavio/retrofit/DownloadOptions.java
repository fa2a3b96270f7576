/*
 * Mutable download settings tied to one Retrofit instance. Default fills the string fields, the
 * directory, streaming and the progress scale; Streaming overrides one flag; Build stores this
 * object in that instance's Download field. The progress views, the IsProgress flags, SaveFile and
 * isCut keep their Java defaults (null and false) unless set directly, because Default leaves them
 * alone.
 */
package ir.sylavio.retrofit;

import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * Where and how Amir_Retrofit.Download saves: Dir2/Name2 (empty name: taken from the Url), Key (passed
 * back as the first argument of the events), Streaming, the progress views p, p2 and p3 (a1 + progress + a2)
 * with their IsProgress flags, Max (progress scale), and SaveFile to copy (or with isCut move) the file to
 * Dir/Name. Build makes them the options of the Amir_Retrofit.
 */
@BA.ShortName("Amir_DownloadOptions")
public class DownloadOptions {
    private final Retrofit retrofit;
    public String Name2, Key, Dir2, a1, a2, Dir, Name;
    public boolean Streaming, IsProgress, IsProgress2, IsProgress3, SaveFile, isCut;
    public ProgressBar p, p2;
    public TextView p3;
    public int Max;

    @BA.Hide
    public DownloadOptions(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Saves in the app's internal folder under the Url's file name, streaming, progress 0 to 100.
     */
    public DownloadOptions Default() {
        Name2 = "";
        Key = "";
        // The app's private files directory, taken from BA.applicationContext, which must already
        // be set.
        Dir2 = BA.applicationContext.getFilesDir().getPath();
        Streaming = true;
        a1 = "";
        a2 = "";
        Dir = "";
        Name = "";
        Max = 100;
        return this;
    }

    public DownloadOptions Streaming(boolean Streaming) {
        this.Streaming = Streaming;
        return this;
    }

    public void Build() {
        retrofit.Download = this;
    }
}
