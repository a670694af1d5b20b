package io.buffers;

import java.io.OutputStream;
import java.util.ArrayList;

/*
 * Works like {@link java.io.ByteArrayOutputStream}, but instead of using a single large array
 * to write data, it writes data to multiple smaller ones.
 */
public final class ChunkedByteArrayOutputStream extends OutputStream {

    public static final byte[] EMPTY = new byte[0];

    public final ArrayList<byte[]> buffers;

    // Currently used buffer
    public byte[] buffer;

    // Index of the buffer currently being used
    public int currentBufferIndex;

    // Number of the bytes filled in buffers (index less than currentBufferIndex)
    public int filledBytes;

    // Total number of bytes written to this stream
    public int count;

    public ChunkedByteArrayOutputStream() {
        this.buffers = new ArrayList<>();
        // addBuffer is not synchronized itself, so every caller holds this monitor while it
        // changes the buffer fields.
        synchronized (this) {
            addBuffer(1024);
        }
    }

    /**
     * Closing has no effect, and writes still work afterward.
     */
    @Override
    public final void close() {
    }

    /**
     * Callers must hold the monitor. A new array is double the current one, or minCapacity -
     * filledBytes if that is larger. For example, writing 3000 bytes to a fresh stream gives a
     * 3000-byte second array after the first 1024.
     */
    public final void addBuffer(final int minCapacity) {
        if (currentBufferIndex < buffers.size() - 1) {     // Don't need to allocate a new buffer
            filledBytes += buffer.length;
            currentBufferIndex++;
            buffer = buffers.get(currentBufferIndex);
        } else {
            final int newCapacity;

            if (buffer == null) {                  // If buffer is null, this must be the first buffer
                newCapacity = minCapacity;
                filledBytes = 0;
            } else {
                // Choose the largest between the double of the current capacity and the minimum capacity needed
                newCapacity = Math.max(buffer.length << 1, minCapacity - filledBytes);
                // Update number of filled bytes because we're now writing a new buffer
                filledBytes += buffer.length;
            }

            currentBufferIndex++;
            buffer = new byte[newCapacity];
            buffers.add(buffer);
        }
    }

    /**
     * Returns the shared EMPTY array when nothing was written. Otherwise it copies the arrays in
     * order, the last one only up to count.
     */
    public final synchronized byte[] toByteArray() {
        final int bytesRemaining = count;

        if (bytesRemaining == 0)
            return EMPTY;

        byte[] newBuffer = new byte[bytesRemaining];
        int index = 0, remain = bytesRemaining;

        for (byte[] buf : buffers) {
            int c = Math.min(buf.length, remain);
            System.arraycopy(buf, 0, newBuffer, index, c);
            index += c;
            remain -= c;
            if (remain == 0)
                break;
        }

        return newBuffer;
    }

    @Override
    public final String toString() {
        // Decodes with the platform default charset.
        return new String(toByteArray());
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) {
        // The off + len < 0 test catches int overflow of the sum.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0)
            throw new IndexOutOfBoundsException();
        else if (len == 0)
            return;
        synchronized (this) {
            // inputIndex - remain is the next unread source offset. count is updated only after
            // every chunk is copied.
            int inputIndex = off + len;
            int newCount = count + len;
            int inBufferPos = count - filledBytes;
            int remain = len;

            while (remain > 0) {
                int partialCopy = Math.min(remain, buffer.length - inBufferPos);
                System.arraycopy(b, inputIndex - remain, buffer, inBufferPos, partialCopy);
                remain -= partialCopy;

                if (remain > 0) { // There's still more bytes to write, we need a new buffer
                    addBuffer(newCount);
                    inBufferPos = 0;
                }
            }
            count = newCount;
        }
    }

    @Override
    public final synchronized void write(final int b) {
        int inBufferPos = count - filledBytes;

        // A full array triggers allocation before the byte is stored. Only the low 8 bits of b are
        // kept.
        if (inBufferPos == buffer.length) {
            addBuffer(count + 1);
            inBufferPos = 0;
        }

        buffer[inBufferPos] = (byte) b;
        count += 1;
    }
}
