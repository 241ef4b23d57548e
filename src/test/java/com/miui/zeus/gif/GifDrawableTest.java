package com.miui.zeus.gif;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableTest {
    /** 1x1, two frames (red 50 ms, blue 300 ms). */
    private static final byte[] GIF = ("GIF89a\1\0\1\0\200\0\0\377\0\0\0\0\377!\371\4\4\5\0\0\0,\0\0\0\0\1\0\1\0\0\2\2D\1\0"
            + "!\371\4\4\36\0\0\0,\0\0\0\0\1\0\1\0\0\2\2L\1\0;").getBytes(StandardCharsets.ISO_8859_1);

    /** For each (ms, frame) pair: runs the main looper ms, then checks the frame drawn. */
    private static void expectFrames(GifDrawable d, int... msFrame) {
        for (int i = 0; i < msFrame.length; i += 2) {
            // idleFor advances the fake clock, so the times add up. The pairs 0, 49, 1, 299, 1
            // reach 0, 49, 50, 349 and 350 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(msFrame[i]));
            Canvas c = new Canvas();
            d.draw(c);
            assertTrue(i + "", shadowOf(c).getDescription().contains("/" + msFrame[i + 1] + ".png"));
        }
    }

    /** isGif; GifDrawable decodes to CACHE_DIR, shows frames by delay, loops or stops; waitUntilReady. */
    @Test
    public void decodesAndAnimatesGif() throws Exception {
        File gif = Files.write(File.createTempFile("zeus", ".gif").toPath(), GIF).toFile();
        assertTrue(GifUtils.isGif(gif.getPath()) && GifUtils.isGif(gif) && GifUtils.isGif(new ByteArrayInputStream(GIF)));
        assertFalse(GifUtils.isGif(new ByteArrayInputStream("PNG".getBytes())) || GifUtils.isGif((InputStream) null));

        GifDrawable d = new GifDrawable(gif.getPath());
        boolean[] ready = new boolean[1];
        Thread waiter = new Thread(() -> {
            d.waitUntilReady(20000);
            ready[0] = d.getIntrinsicWidth() == 1;
        });
        waiter.start();
        while (waiter.isAlive() && waiter.getState() != Thread.State.TIMED_WAITING) Thread.sleep(1);
        // The waiter is now parked in its timed wait. Idling the looper runs whatever makes the
        // drawable ready while waitUntilReady is actually waiting.
        shadowOf(getMainLooper()).idle();
        waiter.join(10000);
        assertTrue(ready[0] && ShadowLog.getLogsForTag("MimoSdk-ScreenUtils").isEmpty());

        GifDecoder decoder = GifDecoder.obtain(gif.getPath());
        assertArrayEquals(new int[]{50, 300}, decoder.getFrameDelays());
        File last = decoder.getFrameFile(1);
        assertTrue(last.isFile() && last.getPath().startsWith(GifDecoder.CACHE_DIR + "/"));
        // Frame 0 shows through 49 ms, and frame 1 from 50 ms (its 50 ms delay). Frame 1 holds to
        // 349 ms, and at 350 ms (50 + 300) it loops back to frame 0.
        expectFrames(d, 0, 0, 49, 0, 1, 1, 299, 1, 1, 0);
        d.setLoop(false);
        // With looping off, 50 ms more reaches frame 1, and 5000 ms later it still shows frame 1.
        expectFrames(d, 50, 1, 5000, 1);
    }
}
