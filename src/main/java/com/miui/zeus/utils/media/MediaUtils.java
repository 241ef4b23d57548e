/*
 * Reads video data through MediaMetadataRetriever: a frame at a given time, whether audio is
 * present, and width and height. Each call creates its own retriever, releases it in finally and
 * swallows errors, returning null, false or 0 on failure.
 */
package com.miui.zeus.utils.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.utils.AppHelper;

import java.io.File;

public class MediaUtils {

    public static Bitmap getVideoFrame(long time, String videoPath) {
        Bitmap bitmap = null;
        // An empty path or a missing file returns null before any retriever is created.
        if (TextUtils.isEmpty(videoPath) || !(new File(videoPath)).exists()) {
            return bitmap;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The time is in microseconds; OPTION_CLOSEST returns the frame nearest that time, not
            // only a key frame.
            bitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }

        return bitmap;
    }

    public static Bitmap getVideoFrameAtDefaultTime(String videoPath) {
        // 1000 microseconds is one millisecond into the video.
        return getVideoFrame(1000, videoPath);
    }

    public static boolean hasAudio(String videoPath) {
        boolean hasAudio = false;
        if ((!TextUtils.isEmpty(videoPath)) && (new File(videoPath)).exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String hasAudioStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                // Any non-empty value for the audio key counts as audio; a missing key gives null
                // and so false.
                hasAudio = !TextUtils.isEmpty(hasAudioStr);
            } catch (Exception e) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ex) {
                }
            }
        }
        return hasAudio;
    }

    /**
     * get video height from uri
     *
     * @param uri : uri path
     * @return >0 if right
     */
    public static int getVideoHeight(Uri uri) {
        try {
            String height = extractMetadata(uri, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Non-digit text gives 0 through the check; text that makes the parse throw, such as
            // an empty string or a number beyond int range, gives 0 through the catch.
            return TextUtils.isDigitsOnly(height) ? Integer.valueOf(height) : 0;
        } catch (Exception ignore) {
        }
        return 0;
    }

    public static int getVideoWidth(Uri uri) {
        try {
            String width = extractMetadata(uri, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            return TextUtils.isDigitsOnly(width) ? Integer.valueOf(width) : 0;
        } catch (Exception ignore) {
        }
        return 0;
    }

    private static String extractMetadata(Uri uri, int key) {
        if (uri == null) {
            return null;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The app context resolves the Uri; a null Uri or a failed read returns null.
            mmr.setDataSource(AppHelper.getContext(), uri);
            return mmr.extractMetadata(key);
        } catch (Exception ignore) {
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
            }
        }
        return null;
    }
}
