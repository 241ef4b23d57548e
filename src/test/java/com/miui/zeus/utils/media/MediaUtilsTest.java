package com.miui.zeus.utils.media;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.*;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    /** Video frame, has-audio, width and height from the media metadata. */
    @Test
    public void readsFrameAudioAndSize() throws Exception {
        // The second file gets no metadata, so it reads as silent.
        String video = File.createTempFile("zeus", ".mp4").getPath(), silent = File.createTempFile("zeus", ".mp4").getPath();
        Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        frame.setPixel(0, 0, Color.GREEN);
        addFrame(toDataSource(video), 1000, frame);
        addMetadata(toDataSource(video), METADATA_KEY_HAS_AUDIO, "yes");
        assertEquals(Color.GREEN, MediaUtils.getVideoFrameAtDefaultTime(video).getPixel(0, 0));
        // A file with no frames gives null rather than throwing.
        assertNull(MediaUtils.getVideoFrame(1000, video + ".missing"));
        assertTrue(MediaUtils.hasAudio(video));
        assertFalse(MediaUtils.hasAudio(silent) || MediaUtils.hasAudio(null));

        Context app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://media/video/1"), odd = Uri.parse("content://media/video/2");
        addMetadata(toDataSource(app, uri), METADATA_KEY_VIDEO_WIDTH, "640");
        addMetadata(toDataSource(app, uri), METADATA_KEY_VIDEO_HEIGHT, "360");
        // A non-numeric width reads as 0.
        addMetadata(toDataSource(app, odd), METADATA_KEY_VIDEO_WIDTH, "wide");
        assertEquals("640x360", MediaUtils.getVideoWidth(uri) + "x" + MediaUtils.getVideoHeight(uri));
        // The sum is 0 because each call gives 0: an unparsable width, a missing height and a null
        // Uri.
        assertEquals(0, MediaUtils.getVideoWidth(odd) + MediaUtils.getVideoHeight(odd) + MediaUtils.getVideoWidth(null));
    }
}
