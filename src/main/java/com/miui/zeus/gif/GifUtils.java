/*
 * Tells whether a path, file or stream holds a GIF by checking that its first bytes start with the
 * GIF signature. The path and file versions validate their input, open a stream for the stream
 * check and close it, and return false on any failure.
 */
package com.miui.zeus.gif;

import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.file.FileUtils;
import com.miui.zeus.utils.file.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class GifUtils {

	private static final String GIF_SIGNATURE = "GIF";
	private static final String TAG = "GifUtils";

	private GifUtils() {
	}

	public static boolean isGif(String path) {
		if (!FileUtils.isPathValid(path)) {
			return false;
		}

		return isGif(new File(path));
	}

	public static boolean isGif(File file) {
		if (!FileUtils.isFileValid(file)) {
			return false;
		}

		InputStream is = null;
		try {
			is = new FileInputStream(file);
			return isGif(is);
		} catch (Exception e) {
			Logger.error(TAG, "Counld not check if the file[" + file.getAbsolutePath()
					+ "] is a gif.", e);
		} finally {
			IoUtils.closeQuietly(is);
		}
		return false;
	}

	public static boolean isGif(InputStream inputStream) {
		if (inputStream == null) {
			return false;
		}
		boolean isGif = false;
		try {
			StringBuffer sb = new StringBuffer();
			// Six bytes are read, but only the first three are compared. At end of stream read
			// returns -1, which casts to a non-letter char, so a file shorter than three bytes
			// gives false.
			for (int i = 0; i < 6; i++) {
				sb.append((char) inputStream.read());
			}
			isGif = sb.toString().startsWith(GIF_SIGNATURE);
		} catch (Exception e) {
			Logger.error(TAG, "isGifFile", e);
		}

		return isGif;
	}
}
