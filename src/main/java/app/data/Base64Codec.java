/*
 * Encodes bytes to standard Base64 text, using A–Z, a–z, 0–9, + and / with = padding, and decodes
 * such text back to bytes. Both lookup tables are filled in the static block when the class
 * initialises, so they are ready before either method runs. decode first strips spaces, tabs and
 * line breaks, then requires strict padding and returns null for malformed input.
 */
package app.data;

public class Base64Codec {

    public static String encode(byte[] rawData) {
        if (rawData == null)
            return null;

        int rawLen = rawData.length;
        if (rawLen == 0)
            return "";

        char[] out;

        /*
         * Base64的特点是把每3个字节变成4个字节。
         * 所以，[公式1] 经过Base64编码后的长度一定是4的倍数。
         *
         * Base64有一个基本原则：即必须是3的倍数，
         * 如果字节数不是3的倍数，那么就要用0字节来补齐，经过补齐后的长度，
         * 必须是3的倍数！然后再根据这个长度来确定编码后的长度。
         *
         * [公式2] 假设长度为rawLen, 被3除的余数是rem,
         * 这样补齐后的长度就是rawLen + (3 - rem)(rem≠0)
         *
         * rawData 长度基本单位是8bit(One byte)
         *
         * Base64编码的基本单位是6 bits.
         * 3个byte是24bits。对应于 4个6bits.
         * 8 * 3 / 6 = 4
         *
         * 所以，固定 3 bytes 编码后长度为4个单位的6bits
         * 如果不是3的倍数，那么填充'='
         * 根据公式1与公式2，对于任意的 rawData长度，我们可以求出编码后的长度。
         */
        byte rem = (byte)(rawLen % 3);
        int wholeSize = (rawLen/3) * 4;//3的整倍数

        // Output has four characters for each started group of three bytes. For example, 5 bytes
        // give rem 2, wholeSize 4 and outLen 8.
        int outLen = (rem != 0) ? wholeSize + 4 : wholeSize;
        out = new char[outLen];

        int index = 0;
        int b0,b1,b2;
        byte val0, val1, val2, val3;
        int rawIndex = 0;
        //rawData with 3-multiple
        for (int i=0; i < wholeSize; i+=4) {
            // Bytes widen to int with sign extension, so every use below is masked. For b0 = -1,
            // (b0 & 0xFC) >> 2 is 63, which is a valid table index.
            b0 = rawData[rawIndex++];
            b1 = rawData[rawIndex++];
            b2 = rawData[rawIndex++];

            val0 = 0;
            val1 = 0;
            val2 = 0;
            val3 = 0;

            // The 24 bits split into four 6-bit values: val0 is b0's top six bits, val1 joins b0's
            // low two bits with b1's top four, val2 joins b1's low four bits with b2's top two,
            // and val3 is b2's low six bits.
            val3 = (byte)(b2 & 0x3f);
            val2 = (byte)((b2 & 0xc0) >> 6 | (b1 & 0xf) << 2);
            val1 = (byte)((b1 & 0xf0) >> 4 | (b0 & 0x03) << 4);
            val0 = (byte)((b0 & 0xFC) >> 2);

            out[index++] = ENCODE_TABLE[val0];
            out[index++] = ENCODE_TABLE[val1];
            out[index++] = ENCODE_TABLE[val2];
            out[index++] = ENCODE_TABLE[val3];
        }

        //rawData not with 3-multiple
        if (rem == 1) {
            b0 = rawData[rawIndex];
            val0 = (byte) ((b0 & 0xFC) >> 2);
            val1 = (byte)((b0 & 0x03) << 4);
            out[index++] = ENCODE_TABLE[val0];
            out[index++] = ENCODE_TABLE[val1];
            out[index++] = '=';
            out[index++] = '=';

        } else if (rem == 2) {
            b0 = rawData[rawIndex++];
            b1 = rawData[rawIndex++];
            val0 = (byte)((b0 & 0xFC) >> 2);
            val1 = (byte)((b0 & 0x03) << 4);
            val2 = (byte)((b1 & 0x0f) << 2);
            val1 |= (byte)((b1 & 0xf0) >> 4);

            out[index++] = ENCODE_TABLE[val0];
            out[index++] = ENCODE_TABLE[val1];
            out[index++] = ENCODE_TABLE[val2];
            out[index++] = '=';

        }
        return new String(out);
    }

    /**
     * Removes whitespace in place by shifting kept characters forward and returns how many were
     * kept. Characters past that count are leftovers that callers must ignore. A null array gives
     * 0.
     */
    private static int compactBase64(char data[]) {
        final int len = data == null ? 0: data.length;
        int dataIndex = 0;
        int positionIndex = 0;

        while (dataIndex < len) {
            if (!isWhitespace(data[dataIndex])) {
                data[positionIndex++] = data[dataIndex];
            }

            dataIndex++;
        }

        return positionIndex;
    }

    /**
     * Has 128 entries indexed by character, where -1 marks anything outside the alphabet. That
     * includes '=', so decode treats it as padding rather than data.
     */
    private static byte[] DECODE_TABLE = new byte[0x80];
    private static char ENCODE_TABLE[] = new char[64];
    static {
        int i;
        for (i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }

        for (i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (26 + i - 'a');
        }

        for (i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (52 + i - '0');
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        int rem = 0;
        for (i = 26; i <= 51; ++i, rem++) {
            ENCODE_TABLE[i] = (char) ('a' + rem);
        }
        rem = 0;
        for (i= 52; i <= 61; ++i, ++rem) {
            ENCODE_TABLE[i] = (char)('0' + rem);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char c) {
        // The length check comes first, so characters at or above 128 are rejected instead of
        // indexing past the table.
        return (c < DECODE_TABLE.length) && ((DECODE_TABLE[c]) != -1);
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static byte[] decode(String str) {
        if (null == str)
            return null;

        //abcdefgh => a b c d e f g h
        char [] data = str.toCharArray();
        int len = compactBase64(data);
        // Whitespace is already gone, so "ab cd" counts as 4 characters. A count that is not a
        // multiple of 4 returns null.
        if (len % 4 != 0)
            return null;

        int dataLen = len / 4;
        if (0 == dataLen)
            return new byte[0];

        // This buffer assumes every group is full; when the last group is padded, a shorter copy
        // is returned instead.
        byte[] decode = new byte[dataLen * 3];
        int dataIndex = 0, decodeIndex = 0;
        // The loop handles every group except the last, which is decoded below because only the
        // last group may carry padding.
        dataLen -= 1;
        for (int i = 0; i < dataLen; i++) {
            char c0 = data[dataIndex++];
            char c1 = data[dataIndex++];
            char c2 = data[dataIndex++];
            char c3 = data[dataIndex++];
            if (!isBase64Char(c0) || !isBase64Char(c1) ||
                    !isBase64Char(c2) || !isBase64Char(c3)) {
                return null;
            }
            byte b0 = DECODE_TABLE[c0];
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            decode[decodeIndex++] = (byte) (((b0 << 2) | (b1 >> 4)));
            decode[decodeIndex++] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
            decode[decodeIndex++] = (byte) ((b2 << 6) | (b3));
        }
        char c0 = data[dataIndex++];
        char c1 = data[dataIndex++];
        if (!isBase64Char(c0) || !isBase64Char(c1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[c0];
        byte b1 = DECODE_TABLE[c1];
        char c2 = data[dataIndex++];
        char c3 = data[dataIndex++];
        if (!isBase64Char(c2) || !isBase64Char(c3)) {
            // An ending of two padding signs yields one byte, and one padding sign yields two. The
            // bits dropped by padding must be zero, or null is returned. Example: values 19 and 16
            // give (19 << 2) | (16 >> 4) = 77, and 16 & 0x0f is 0, so the ending is accepted.
            if (isPadding(c2) && isPadding(c3)) {
                if ((b1 & 0x0f) != 0)
                    return null;
                byte[] tmp = new byte[dataLen * 3 + 1];
                System.arraycopy(decode, 0, tmp, 0, dataLen * 3);
                tmp[decodeIndex] = (byte)((b0 << 2) | (b1 >> 4));
                return tmp;
            } else if (!isPadding(c2) && isPadding(c3)) {
                byte b2 = DECODE_TABLE[c2];
                if ((b2 & 0x3) != 0)
                    return null;
                byte[] tmp = new byte[dataLen * 3 + 2];
                System.arraycopy(decode, 0, tmp, 0, dataLen * 3);
                tmp[decodeIndex++] = (byte)((b0 << 2) | (b1 >> 4));
                tmp[decodeIndex] = (byte)(((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
        } else {
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            decode[decodeIndex++] = (byte)((b0 << 2) | (b1 >> 4));
            decode[decodeIndex++] = (byte)(((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            decode[decodeIndex++] = (byte)(b3 | (b2 << 6));
        }

        return decode;
    }
}
