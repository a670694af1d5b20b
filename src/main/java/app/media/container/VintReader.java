package app.media.container;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/** Reads EBML variable-length integers; length is the byte count of the last one read. */
public final class VintReader {
    public final byte[] scratch = new byte[8];
    public int length;

    /**
     * Reads one varint of at most maxLength bytes. With removeLengthMask the length marker bit is
     * dropped from the value. At the end of input (when allowEndOfInput) it returns -1.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength)
            throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int first = scratch[0] & 0xFF;
        int size = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (0x80 >> i)) != 0) {
                size = i + 1;
                break;
            }
        }
        if (size == 0 || size > maxLength) {
            length = 0;
            return -2;
        }
        length = size;
        if (size > 1) {
            input.readFully(scratch, 1, size - 1);
        }
        long value = removeLengthMask ? first & ~(0x80 >> (size - 1)) : first;
        for (int i = 1; i < size; i++) {
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        return value;
    }
}
