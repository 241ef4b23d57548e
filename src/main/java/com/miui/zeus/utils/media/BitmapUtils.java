package com.miui.zeus.utils.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.miui.zeus.log.LogUtil;

public final class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * Null for an empty path, a file that is not an image, or a failure (out of memory included).
     */
    public static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // BitmapFactory gives null for a file it cannot decode.
            return BitmapFactory.decodeFile(path);
        } catch (Throwable t) {
            LogUtil.error(TAG, "Could not decode the file[" + path + "]", t);
            return null;
        }
    }
}
