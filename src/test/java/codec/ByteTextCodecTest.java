package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteTextCodecTest {

    private static int[] codewords(CharSequence encoded) {
        int[] words = new int[encoded.length()];
        for (int i = 0; i < words.length; i++) words[i] = encoded.charAt(i);
        return words;
    }

    /** The inverse of byte compaction: each 5 base-900 codewords give back 6 bytes, the rest are bytes as they are. */
    private static byte[] bytesOf(int[] words, int from) {
        int groups = countGroups(words.length - from);
        byte[] out = new byte[groups * 6 + (words.length - from - groups * 5)];
        int k = 0;
        int i = from;
        for (int g = 0; g < groups; g++, i += 5) {
            long value = 0;
            for (int j = 0; j < 5; j++) value = value * 900 + words[i + j];
            for (int j = 5; j >= 0; j--) out[k + j] = (byte) (value >> (8 * (5 - j)));
            k += 6;
        }
        for (; i < words.length; i++) out[k++] = (byte) words[i];
        return out;
    }

    private static int countGroups(int n) {
        // n = 5 * groups + rest, with rest < 6 raw bytes
        for (int groups = n / 5; groups >= 0; groups--) {
            if (n - 5 * groups < 6) return groups;
        }
        return 0;
    }

    /** Job 80: bytes, text and digits compact into base-900 codewords, and the codewords give the input back. */
    @Test
    public void bytesTextAndDigitsCompactAndComeBack() {
        byte[] bytes = {(byte) 0xff, 0x00, 0x41, (byte) 0x80, 0x7f, 0x10, (byte) 0xc3, 0x05, 0x77, 0x01, 0x02, 0x03, 0x04};
        StringBuilder binary = new StringBuilder();
        ByteTextCodec.encodeBytes(bytes.length, 1, binary, bytes);
        int[] words = codewords(binary);
        assertEquals(901, words[0]);
        assertEquals(1 + 5 + 5 + 1, words.length);
        assertArrayEquals(bytes, bytesOf(words, 1));

        // the PDF417 standard's worked text example: "PDF" in the alpha submode, "417" after a latch to mixed
        StringBuilder text = new StringBuilder();
        assertEquals(2, ByteTextCodec.encodeText("PDF417", 0, 6, text, 0));
        assertArrayEquals(new int[]{453, 178, 121, 239}, codewords(text));

        // the standard's numeric example
        StringBuilder numeric = new StringBuilder();
        ByteTextCodec.decodeNumeric(0, 15, "000213298174000", numeric);
        assertArrayEquals(new int[]{1, 624, 434, 632, 282, 200}, codewords(numeric));
        BigInteger back = BigInteger.ZERO;
        for (int w : codewords(numeric)) back = back.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(w));
        assertEquals("1000213298174000", back.toString());
    }

    /** Job 80: the mode codeword of byte compaction: a shift for one byte from text, a latch for whole groups, a padded latch otherwise. */
    @Test
    public void byteCompactionPicksShiftLatchOrPaddedLatch() {
        StringBuilder one = new StringBuilder();
        ByteTextCodec.encodeBytes(1, 0, one, new byte[]{(byte) 0xe9});
        assertArrayEquals(new int[]{913, 0xe9}, codewords(one));

        StringBuilder oneFromBytes = new StringBuilder();
        ByteTextCodec.encodeBytes(1, 1, oneFromBytes, new byte[]{(byte) 0xe9});
        assertArrayEquals(new int[]{901, 0xe9}, codewords(oneFromBytes));

        StringBuilder six = new StringBuilder();
        byte[] group = {1, 2, 3, 4, 5, 6};
        ByteTextCodec.encodeBytes(6, 0, six, group);
        int[] words = codewords(six);
        assertEquals(924, words[0]);
        assertEquals(6, words.length);
        assertArrayEquals(group, bytesOf(words, 1));

        StringBuilder five = new StringBuilder();
        ByteTextCodec.encodeBytes(5, 0, five, new byte[]{9, 8, 7, 6, 5});
        assertArrayEquals(new int[]{901, 9, 8, 7, 6, 5}, codewords(five));
    }

    /** Job 80: text submodes: lower latch and upper shift, a latch to punctuation before a second mark, a one-mark shift, an odd count padded. */
    @Test
    public void textCompactionSwitchesSubmodes() {
        StringBuilder lower = new StringBuilder();
        // ll a, as B, space, c
        assertEquals(1, ByteTextCodec.encodeText("aB c", 0, 4, lower, 0));
        assertArrayEquals(new int[]{27 * 30, 27 * 30 + 1, 26 * 30 + 2}, codewords(lower));

        StringBuilder marks = new StringBuilder();
        // ml 1, pl ; <
        assertEquals(3, ByteTextCodec.encodeText("1;<", 0, 3, marks, 0));
        assertArrayEquals(new int[]{28 * 30 + 1, 25 * 30, 1 * 30 + 29}, codewords(marks));

        StringBuilder oneMark = new StringBuilder();
        // A, ps ; (stays in alpha), padded with ps
        assertEquals(0, ByteTextCodec.encodeText("A;", 0, 2, oneMark, 0));
        assertArrayEquals(new int[]{29, 29}, codewords(oneMark));

        StringBuilder backToAlpha = new StringBuilder();
        // from punctuation, a letter latches back to alpha (al)
        assertEquals(0, ByteTextCodec.encodeText("Z", 0, 1, backToAlpha, 3));
        assertArrayEquals(new int[]{29 * 30 + 25}, codewords(backToAlpha));

        StringBuilder none = new StringBuilder();
        ByteTextCodec.decodeNumeric(0, 0, "", none);
        assertEquals(0, none.length());
    }
}
