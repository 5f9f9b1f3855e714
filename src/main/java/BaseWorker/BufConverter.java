/*
 * Static conversions between byte arrays and 16-bit arrays. All use ByteBuffer's default
 * big-endian order, and each byte pair forms one element.
 */
package BaseWorker;

import java.nio.ByteBuffer;

public class BufConverter {
    public static short[] byte_to_short(byte[] src) {
        // Odd lengths return null. For example, {0x01, 0x02} gives {258}.
        if (src == null || src.length % 2 != 0) return null;
        short[] res = new short[src.length / 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(src);
        for (int i = 0; i < res.length; ++i)
            res[i] = byteBuffer.getShort(2 * i);
        return res;
    }

    public static byte[] short_to_byte(short[] src) {
        if (src == null)
            return null;
        // Output is twice the input length. putShort writes the high byte first.
        ByteBuffer byteBuffer = ByteBuffer.allocate(2 * src.length);
        for (short shortCur : src)
            byteBuffer.putShort(shortCur);
        return byteBuffer.array();
    }

    public static byte[] char_to_byte(char[] src) {
        if (src == null)
            return null;
        short[] tmp_short = new short[src.length];
        for (int i = 0; i < tmp_short.length; ++i)
            tmp_short[i] = (short) src[i];
        return short_to_byte(tmp_short);
    }

    public static char[] byte_to_char(byte[] src) {
        if (src == null || src.length % 2 != 0) return null;
        short[] tmp_short = byte_to_short(src);
        char[] tmp_char = new char[tmp_short.length];
        for (int i = 0; i < tmp_char.length; ++i)
            tmp_char[i] = (char) tmp_short[i];
        return tmp_char;
    }
}
