/*
 * Computes the 16-byte MD5 digest of a byte array. It returns null instead of throwing when the
 * input is null or the platform lacks the MD5 algorithm.
 */
package app.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {
    public static byte[] md5(byte[] content) {
        if (content != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(content);
                return digest.digest();
            } catch (NoSuchAlgorithmException exp) {
                exp.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
