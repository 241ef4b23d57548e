package com.miui.zeus.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppHelper;
import com.miui.zeus.utils.file.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes a GIF into one PNG file per frame, in a folder of its own under CACHE_DIR, and keeps the
 * frame delays. The frame decoding itself is done by Glide's StandardGifDecoder.
 * <p>
 * The folder is named by a hash of the GIF's path, size and modification time, so a changed file
 * gets new frames.
 */
public class GifDecoder {

    private static final String TAG = "GifDecoder";

    /**
     * Root folder of all decoded GIFs: "zeus_gif" in the app's cache dir (in java.io.tmpdir when
     * there is no application).
     */
    public static final String CACHE_DIR = cacheRoot();

    private static final String FRAME_SUFFIX = ".png";

    /**
     * Entries are never removed, so every decoder lives as long as the process. A changed file
     * gets a new key and a new entry, and the old one stays.
     */
    private static final Map<String, GifDecoder> DECODERS = new HashMap<String, GifDecoder>();

    private final File frameDir;
    private int[] delays;

    private GifDecoder(File frameDir) {
        this.frameDir = frameDir;
    }

    /**
     * The decoder for the GIF at path. Calls for the same unchanged file get the same decoder, so
     * a GIF is decoded once however many drawables show it. A null path is taken as "".
     */
    public static GifDecoder obtain(String path) {
        // The key is computed outside the lock because it reads the file's length and modification
        // time. A missing file gives 0 for both.
        String key = cacheKey(path == null ? "" : path);
        synchronized (DECODERS) {
            GifDecoder decoder = DECODERS.get(key);
            if (decoder == null) {
                decoder = new GifDecoder(new File(CACHE_DIR, key));
                DECODERS.put(key, decoder);
            }
            return decoder;
        }
    }

    /**
     * True once every frame file and the delays are in place.
     */
    public synchronized boolean isDecoded() {
        // A decoder that never decoded, or whose last decode failed, has null delays and counts as
        // undecoded.
        if (delays == null || delays.length == 0) {
            return false;
        }
        for (int i = 0; i < delays.length; i++) {
            if (!getFrameFile(i).isFile()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the whole GIF from the stream (which is left open), writes each frame to its file and
     * keeps the delays. Throws IOException for data that is not a readable GIF or a frame that
     * cannot be written; the decoder then stays undecoded.
     */
    public synchronized void decode(InputStream stream) throws IOException {
        // Cleared first so that a failure below leaves the decoder undecoded, even after an
        // earlier success.
        delays = null;
        byte[] data = readAll(stream);
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK
                || header.getNumFrames() <= 0) {
            throw new IOException("Not a readable gif, status " + header.getStatus()
                    + ", frames " + header.getNumFrames());
        }
        // A folder left from an earlier run is reused, and each frame overwrites the file with its
        // index.
        if (!frameDir.isDirectory() && !frameDir.mkdirs()) {
            throw new IOException("Could not make the folder " + frameDir);
        }

        StandardGifDecoder gif = new StandardGifDecoder(new SimpleBitmapProvider(), header,
                ByteBuffer.wrap(data));
        gif.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        int count = gif.getFrameCount();
        int[] frameDelays = new int[count];
        try {
            for (int i = 0; i < count; i++) {
                // The decoder starts before frame 0, so the first advance() selects frame 0 and
                // the delay index matches i.
                gif.advance();
                Bitmap frame = gif.getNextFrame();
                if (frame == null) {
                    throw new IOException("Frame " + i + " could not be decoded, status "
                            + gif.getStatus());
                }
                frameDelays[i] = gif.getDelay(i);
                writeFrame(frame, getFrameFile(i));
                frame.recycle();
            }
        } finally {
            // This runs on failure too, so the decoder's buffers go back through
            // SimpleBitmapProvider however the loop ends.
            gif.clear();
        }
        // Set only after every frame file is written, so a thrown IOException never leaves partial
        // delays behind.
        delays = frameDelays;
        Logger.debug(TAG, "Decoded " + count + " frames into " + frameDir);
    }

    /**
     * 0 until decoded.
     */
    public synchronized int getFrameCount() {
        return delays == null ? 0 : delays.length;
    }

    /**
     * Each frame's delay in milliseconds, in frame order; null until decoded.
     */
    public synchronized int[] getFrameDelays() {
        // This is a copy, so a caller cannot change the stored delays.
        return delays == null ? null : delays.clone();
    }

    /**
     * The PNG file of the frame at index (it exists only once decoded).
     */
    public File getFrameFile(int index) {
        // Frame 3 is "3.png" in frameDir.
        return new File(frameDir, index + FRAME_SUFFIX);
    }

    private static void writeFrame(Bitmap frame, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless and ignores the quality value.
            if (!frame.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole GIF is held in memory, since the header parser and the frame decoder both work
        // on one byte array.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String cacheKey(String path) {
        File file = new File(path);
        // The key is the hex of a String hash. A negative hash such as -1 gives "ffffffff", so
        // keys are 1 to 8 hex digits. Different strings can share a hash.
        return Integer.toHexString((path + "|" + file.length() + "|" + file.lastModified()).hashCode());
    }

    private static String cacheRoot() {
        File base = null;
        Context context = AppHelper.getContext();
        if (context != null) {
            // CACHE_DIR is fixed when the class loads, so a context that appears later does not
            // move it.
            base = context.getCacheDir();
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(base, "zeus_gif").getAbsolutePath();
    }

    /**
     * Plain allocation; Glide's decoder hands back what it no longer needs.
     */
    private static class SimpleBitmapProvider
            implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {

        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
            // Bitmaps the decoder hands back are recycled at once. Arrays are left to the garbage
            // collector.
            bitmap.recycle();
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
