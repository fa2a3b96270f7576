package anywheresoftware.b4a.objects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerWrapperTest {
    @Test
    public void assetSoundLoadsPlaysAndPauses() throws Exception {
        BA.applicationContext = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayerWrapper mp = new MediaPlayerWrapper();
        mp.Initialize();
        mp.Load(File.getDirAssets(), "begin.mp3");
        mp.Play();
        assertTrue(mp.getObject().isPlaying());
        mp.Pause();
        assertFalse(mp.getObject().isPlaying());
    }
}
