/*
 * Compares Base64Codec with java.util.Base64 on random bytes and on UTF-8 text, and checks that
 * decode returns null on malformed input instead of throwing.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

public class Base64CodecTest {

    @Test
    public void agreesWithTheJdk() {
        Random random = new Random(7);
        // Lengths 0 to 7 cover every remainder mod 3, so encodings with two, one and no padding
        // signs all occur; seed 7 keeps the bytes the same on every run.
        for (int length = 0; length <= 7; length++) {
            byte[] raw = new byte[length];
            random.nextBytes(raw);
            String jdk = Base64.getEncoder().encodeToString(raw);
            assertEquals(jdk, Base64Codec.encode(raw));
            assertArrayEquals(raw, Base64Codec.decode(jdk));
        }
        byte[] text = "湖南省长沙市雨花区".getBytes(StandardCharsets.UTF_8);
        assertEquals(Base64.getEncoder().encodeToString(text), Base64Codec.encode(text));
        // Spaces, CR/LF and tabs around and inside the text are skipped by decode.
        assertArrayEquals("ABCD".getBytes(StandardCharsets.US_ASCII), Base64Codec.decode(" QUJD\r\nRA==\t"));
    }

    @Test
    public void rejectsMalformedInput() {
        // Each input breaks a different rule: a length that is not a multiple of four, a sign
        // outside the alphabet, padding followed by more data, and two padded endings the codec
        // does not accept; each gives null.
        assertNull(Base64Codec.decode("QUJDR"));
        assertNull(Base64Codec.decode("QU*D"));
        assertNull(Base64Codec.decode("QQ==QUJD"));
        assertNull(Base64Codec.decode("QR=="));
        assertNull(Base64Codec.decode("QUK="));
    }
}
