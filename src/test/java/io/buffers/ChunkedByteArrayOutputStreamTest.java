package io.buffers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChunkedByteArrayOutputStreamTest {

    /** Job 83: bytes written in pieces across several chunks come back whole and in order; bad ranges are refused. */
    @Test
    public void writesAcrossChunksAndBackInOrder() throws Exception {
        ChunkedByteArrayOutputStream out = new ChunkedByteArrayOutputStream();
        assertSame(ChunkedByteArrayOutputStream.EMPTY, out.toByteArray());

        byte[] data = new byte[5000];
        new Random(7).nextBytes(data);
        out.write(data, 0, 1024);                // fills the first chunk exactly
        out.write(data[1024]);                   // a single byte opens the next chunk
        out.write(data, 1025, 2999);
        out.write(data, 4024, 0);
        out.write(data, 4024, 976);
        assertArrayEquals(data, out.toByteArray());
        assertEquals(5000, out.count);

        for (int[] range : new int[][]{{-1, 1}, {0, -1}, {4999, 2}, {5001, 0}, {1, Integer.MAX_VALUE}}) {
            try {
                out.write(data, range[0], range[1]);
                fail("range " + range[0] + "+" + range[1] + " must be refused");
            } catch (IndexOutOfBoundsException expected) {
            }
        }
        assertEquals(5000, out.toByteArray().length);

        StringBuilderWriter writer = new StringBuilderWriter();
        writer.write("a");
        writer.write((String) null);
        writer.write(new char[]{'b', 'c', 'd'}, 1, 2);
        writer.append('e').append("fgh", 1, 2);
        assertEquals("acdeg", writer.toString());
    }
}
