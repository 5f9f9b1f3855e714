/*
 * Checks that BufConverter's byte-to-short and byte-to-char conversions are undone by their
 * reverse conversions, and that odd-length or null input yields null.
 */
package BaseWorker;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BufConverterTest {
    @Test
    void roundTripsAndRejectsOddOrNull() {
        // The high bytes 0xff and 0xfe make the round trip cover bytes with the sign bit set.
        byte[] bytes = {1, 2, (byte) 0xff, (byte) 0xfe};
        assertArrayEquals(bytes, BufConverter.short_to_byte(BufConverter.byte_to_short(bytes)));
        assertArrayEquals(bytes, BufConverter.char_to_byte(BufConverter.byte_to_char(bytes)));
        assertNull(BufConverter.byte_to_short(new byte[3]));
        assertNull(BufConverter.byte_to_char(new byte[3]));
        assertNull(BufConverter.short_to_byte(null));
        assertNull(BufConverter.char_to_byte(null));
    }
}
