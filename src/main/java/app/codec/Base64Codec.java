package app.codec;

import android.util.Base64;

public final class Base64Codec {
    // Padding characters are replaced with '.' in the encoded output.
    public static String encode(byte[] text) {
        return Base64.encodeToString(text, Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("=", ".");
    }

    public static byte[] decode(String encodedText) {
        return Base64.decode(encodedText, Base64.URL_SAFE);
    }
}
