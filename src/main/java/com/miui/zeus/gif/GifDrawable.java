/*
 * Animates a GIF as an Android Drawable by showing one decoded frame bitmap at a time. Building
 * the drawable creates a GifState, which posts a parse task to the main handler. That task decodes
 * the file, then loadFrame shows frame 0 and schedules each next frame on the same handler after
 * that frame's delay. draw, the size getters, alpha and color filter all act on whichever frame is
 * current. waitUntilReady lets a background thread block until the first frame appears.
 */
package com.miui.zeus.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppHelper;
import com.miui.zeus.utils.ArrayUtils;
import com.miui.zeus.utils.ThreadUtils;
import com.miui.zeus.utils.TimeUtils;
import com.miui.zeus.utils.file.FileUtils;
import com.miui.zeus.utils.file.IoUtils;
import com.miui.zeus.utils.media.BitmapUtils;
import com.miui.zeus.utils.media.ScreenUtils;
import com.miui.zeus.utils.task.LoggedTask;

import java.io.File;
import java.io.FileInputStream;

public class GifDrawable extends Drawable {

    private static final String TAG = "GifDrawable";

    private static final long TIMEOUT_MS = 2 * TimeUtils.SECOND_MS;

    private String mPath;
    private GifState mState;
    /**
     * Read each time a frame's delay elapses, so changing it through setLoop affects an animation
     * already running.
     */
    private boolean loop;
    /**
     * Shared by waitUntilReady and the first loadFrame call, which notifies on it.
     */
    private Object lock = new Object();

    public GifDrawable(String path) {
        this(path, true);
    }

    public GifDrawable(String path, boolean loop) {
        // mPath must be set before GifState is built, because the GifState constructor reads it to
        // obtain the decoder and the parse task reads it again.
        mPath = path;
        mState = new GifState();
        this.loop = loop;
    }


    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable currentDrawable = mState.currentFrame;

        if (currentDrawable == null) {
            return;
        }

        Rect rect = currentDrawable.getBounds();
        Logger.debug(TAG, "the currentDrawable bound is " + rect);
        // loadFrame sets each new frame to its intrinsic size, so the first draw after a frame
        // change stretches it to this drawable's bounds. For example, a 100x100 frame in bounds
        // (0,0,200,200) is reset to 200x200 here and keeps that size until the next frame.
        if (mState.boundsChanged(rect)) {
        	Logger.debug(TAG, "the gifdrawable bound is " + getBounds());
            currentDrawable.setBounds(getBounds());
        }
        currentDrawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 until the first frame has loaded; after that, the current bitmap's size.
        return (mState.currentFrame == null) ? -1 : mState.currentFrame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (mState.currentFrame == null) ? -1 : mState.currentFrame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (mState.currentFrame == null) {
            return;
        }
        // Applies only to the frame showing now; each later frame is a new BitmapDrawable from
        // loadFrame, which does not carry this alpha over.
        mState.currentFrame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (mState.currentFrame == null) {
            return;
        }
        mState.currentFrame.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return mState.currentFrame == null ? -1 : mState.currentFrame.getOpacity();

    }

    @Override
    public void invalidateSelf() {
        // The invalidation is posted to the main thread, so it runs later rather than inside this
        // call, and it may be requested from any thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GifDrawable.super.invalidateSelf();
            }
        });
    }

    public void waitUntilReady(long timeoutMs) {
        ScreenUtils.checkNotMainThread();

        // Frames are loaded on this handler's thread, so waiting there would block them.
        if (Looper.myLooper() == AppHelper.getMainHandler().getLooper()) {
            return;
        }

        // The null check and the wait hold the same lock as loadFrame's notify, which runs after
        // currentFrame is assigned. A frame set before the check returns at once, and one set
        // after it wakes the wait.
        synchronized (lock) {
            try {
                if (mState.currentFrame != null) {
                    return;
                }
                if (timeoutMs <= 0) {
                    timeoutMs = TIMEOUT_MS;
                }
                // Returns on the first-frame notification or after the timeout without checking
                // again, so currentFrame may still be null afterwards; an interrupt is caught and
                // logged.
                lock.wait(timeoutMs);
            } catch (Exception e) {
                Logger.error(TAG, "Checking the gif is ready failed.", e);
            }
        }
    }

    /**
     * Holds the decoder and the frames; its constructor starts parsing, so the first frame appears
     * only after the main handler runs that task.
     */
    protected class GifState extends ConstantState {
        private GifDecoder decoder;
        private Drawable currentFrame;
        private Drawable previousFrame;
        private int mFrameCount;
        private int[] mDelays;

        private GifState() {
            decoder = GifDecoder.obtain(mPath);
            AppHelper.getMainHandler().post(new ParseTask());
        }

        private class ParseTask extends LoggedTask {
            public ParseTask() {
                super(TAG, "Parse the gif file[" + mPath + "] failed.");
            }

            @Override
            protected void execute() throws Exception {
                cleanOldCache();

                FileInputStream is = null;

                try {
                    // Decoding is skipped when the decoder reports it is already decoded. An empty
                    // path or a missing file returns with no frames, leaving currentFrame null.
                    if (!decoder.isDecoded()) {
                        if (TextUtils.isEmpty(mPath)) {
                            return;
                        }
                        File file = new File(mPath);
                        if (!file.exists()) {
                            return;
                        }

                        is = new FileInputStream(file);
                        synchronized (decoder) {
                            decoder.decode(is);
                        }
                    }

                    mFrameCount = decoder.getFrameCount();
                    mDelays = decoder.getFrameDelays();
                    // Start to load frame.
                    if (isFrameReady()) {
                        loadFrame(0);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "Parse the gif file[" + mPath + "] by GifDecoder failed.", e);
                } finally {
                    IoUtils.closeQuietly(is);
                }
            }

            private void cleanOldCache() {
                File rootCache = new File(GifDecoder.CACHE_DIR);
				File[] files = rootCache.listFiles();
				
				if (ArrayUtils.isEmpty(files)) {
					return;
				}
				
				long modifyTime;
				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					
					modifyTime = file.lastModified();
					Logger.debug(TAG, "modifyTime = " + modifyTime);
					// Only subdirectories of the cache root are removed, and only when their last
					// modification is more than seven days old; plain files there are kept.
					if (file != null && file.isDirectory()
							&& TimeUtils.isOlderThan(modifyTime, 7 * TimeUtils.DAY_MS) ) {
						FileUtils.deleteDir(file);
					}
				}
            }
        }

        private boolean boundsChanged(Rect rect) {
            Rect thisRect = rect == null ? new Rect() : rect;
            return !thisRect.equals(getBounds());
        }

        @Override
        public Drawable newDrawable() {
            // Returns this same drawable rather than a copy, so every drawable made from this
            // state shares one animation.
            return GifDrawable.this;
        }

        private void loadFrame(final int frameIndex) {
            ScreenUtils.checkMainThread();

            File bitmapFile = decoder.getFrameFile(frameIndex);
            Bitmap bitmap = BitmapUtils.decodeFile(bitmapFile.getAbsolutePath());
            // A failed decode returns before the next frame is scheduled, so the animation stops
            // on the frame already shown.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            // Recycles the bitmap from two loads back: loading frames 0, 1 and 2 leaves F0
            // recycled, previousFrame F1 and currentFrame F2.
            if (previousFrame != null && previousFrame instanceof BitmapDrawable) {
                Bitmap previousBitmap = ((BitmapDrawable) previousFrame).getBitmap();
                if (previousBitmap != null && !previousBitmap.isRecycled()) {
                    previousBitmap.recycle();
                }
            }

            previousFrame = currentFrame;
            currentFrame = new BitmapDrawable(AppHelper.getContext().getResources(), bitmap);
            // Only the first loaded frame wakes threads in waitUntilReady, once it is set.
            if (previousFrame == null) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
            currentFrame.setBounds(0, 0, currentFrame.getIntrinsicWidth(), currentFrame.getIntrinsicHeight());

            invalidateSelf();

            // Passed to postDelayed as milliseconds before the following frame is loaded.
            final int delay = mDelays[frameIndex];
            AppHelper.getMainHandler().postDelayed(
                    new LoggedTask(TAG, "Calculate the next level") {
                        @Override
                        protected void execute() throws Exception {
                            int nextFrameIndex = frameIndex + 1;
                            // With three frames, the index after 2 is 3, which wraps to 0 when
                            // looping and otherwise ends the animation.
                            if (nextFrameIndex >= mFrameCount && loop) {
                                nextFrameIndex = 0;
                            } else if (nextFrameIndex >= mFrameCount) {
                                return;
                            }
                            loadFrame(nextFrameIndex);
                        }
                    }, delay);
        }

        private boolean isFrameReady() {
            if (!decoder.isDecoded()) {
                return false;
            }
            return mDelays != null && mDelays.length > 0 && mFrameCount == mDelays.length;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
