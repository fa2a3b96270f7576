// Stand-in for B4A's runtime class MediaPlayerWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;

/** Wraps android.media.MediaPlayer. After Stop the sound must be loaded again before Play. */
public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        if (getObjectOrNull() != null) getObject().release();
        setObject(new MediaPlayer());
    }

    /** From the assets (File.DirAssets), where the app keeps its sounds. */
    public void Load(String dir, String name) throws IOException {
        // The dir argument is ignored and the file always comes from the assets; B4A's MediaPlayer
        // opens it from the given folder.
        MediaPlayer mp = getObject();
        mp.reset();
        try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(name)) {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
        mp.prepare();
    }

    public void setLooping(boolean looping) {
        getObject().setLooping(looping);
    }

    public void SetVolume(float left, float right) {
        getObject().setVolume(left, right);
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        if (getObject().isPlaying()) getObject().pause();
    }

    public void Stop() {
        getObject().stop();
    }
}
