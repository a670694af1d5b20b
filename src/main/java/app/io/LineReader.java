package app.io;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Reads lines from a file stream, buffering its bytes. */
public final class LineReader implements Closeable {
    public final Charset charset;

    /**
     * The input stream that we're reading from via {@link #fillBuf()}.
     */
    public final FileInputStream input;

    /**
     * Buffered data. The buffered data begins at {@code buf[bufPos]} and ends at
     * {@code buf[bufEnd - 1]}. Data at {@code buf[bufEnd]} and beyond is undefined
     * and will be clobbered by reads into the buffer. This is null after
     * {@link #close()} is called.
     */
    public byte[] buf;

    /**
     * Position within the buffer of the next byte to read.
     */
    public int bufPos;

    /**
     * The end of the current content in the buffer. If it is <code>-1</code>,
     * then {@link #buf} does not currently contain any data.
     */
    public int bufEnd;

    /**
     * Constructs a new reader on the stream {@code in} decoding with
     * {@code charset}.
     *
     * @param in
     *            the input stream from where bytes will be read.
     * @param charset
     *            the character set used by the input stream to decode bytes.
     * @throws NullPointerException
     *             if {@code charset == null}.
     * @throws IllegalArgumentException
     *             if the {@code charset} is not supported.
     */
    public LineReader(FileInputStream in, Charset charset) {
        // Checked first so a null charset fails with a bare NullPointerException before the
        // encoding check.
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only UTF-8 is accepted, so scanning bytes for '\n' is sound: in UTF-8 the byte 0x0A
        // never occurs inside a multi-byte sequence.
        if(!charset.equals(Charsets.UTF_8)){
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = in;
        this.charset = charset;
        // bufPos and bufEnd both start at 0, so the first readLine fills the buffer.
        this.buf = new byte[8192];
    }

    /**
     * Closes this reader. This releases the buffer and closes the
     * underlying stream.
     *
     * @throws IOException
     *             if an error occurs while closing this reader.
     */
    @Override
    public void close() throws IOException {
        // Locks on input, not buf, because buf becomes null here.
        synchronized (input) {
            // A second close is a no-op and does not close the stream again.
            if (buf != null) {
                buf = null;
                input.close();
            }
        }
    }

    /**
     * Reads a single line.
     *
     * @return the contents of the line, not including the line feed.
     * @throws EOFException
     *             if the end of the stream is reached.
     * @throws IOException
     *             for a read error or if the reader is closed.
     */
    public String readLine() throws IOException {
        synchronized (input) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let
            // {@code fillBuf()} throw again if that happens; thus we need to
            // handle end == -1 as well as end == pos
            if (bufPos >= bufEnd) {
                if (fillBuf() == -1) {
                    throw new EOFException();
                }
            }

            // Try to find a LF. If we find one we are done
            for (int i = bufPos; i != bufEnd; ++i) {
                if (buf[i] == '\n') {
                    // A CR directly before the LF is dropped. Example: "ab\r\n" at bufPos 0 finds
                    // LF at i=3 and decodes 2 bytes.
                    String res =
                            new String(buf, bufPos, i != bufPos && buf[i-1] == '\r' ? i - bufPos - 1 : i - bufPos, charset.name());
                    bufPos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read
            LineBuffer out = new LineBuffer(this, bufEnd - bufPos + 80);

            while (true) {
                out.write(buf, bufPos, bufEnd - bufPos);
                // Mark unfilled
                bufEnd = -1;
                // A final line with no LF is never returned; its bytes are dropped and
                // EOFException is thrown.
                if (fillBuf() == -1) {
                    throw new EOFException();
                }
                for (int i = bufPos; i != bufEnd; ++i) {
                    if (buf[i] == '\n') {
                        if (i != bufPos) {
                            out.write(buf, bufPos, i - bufPos);
                        }
                        bufPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or
     * end == -1, depending on the desired outcome if the function throws.
     */
    private int fillBuf() throws IOException {
        // Always fills from index 0. On -1, bufPos and bufEnd keep their old values.
        int result = input.read(buf, 0, buf.length);
        if (result != -1) {
            bufPos = 0;
            bufEnd = result;
        }
        return result;
    }
}
