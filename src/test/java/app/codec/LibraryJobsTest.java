package app.codec;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /** Base64Codec round trip with two, one and no padding ('.'), URL-safe; Md5Hasher digest and null. */
    @Test
    public void base64RoundTripAndMd5() {
        String[] expected = {"-w..", "--8.", "----"};
        for (int n = 1; n <= 3; n++) {
            // Each 6-bit group of all three bytes is 62, which URL-safe Base64 writes as '-'.
            // Shorter prefixes leave partial groups, giving 'w' and '8'.
            byte[] in = Arrays.copyOf(new byte[]{(byte) 0xFB, (byte) 0xEF, (byte) 0xBE}, n);
            String enc = Base64Codec.encode(in);
            assertEquals(expected[n - 1], enc);
            assertArrayEquals(in, Base64Codec.decode(enc));
        }
        // %032x keeps the leading zeros that BigInteger would drop.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", String.format("%032x", new BigInteger(1, Md5Hasher.md5("abc".getBytes()))));
        assertNull(Md5Hasher.md5(null));
    }
}
