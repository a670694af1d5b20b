package stream;

import okio.Buffer;

/** A buffer with the size it may grow to before it is flushed. */
public final class BufferedStream {
    public final Buffer buffer;
    public final int size;

    public BufferedStream(Buffer buffer, int size) {
        this.buffer = buffer;
        this.size = size;
    }
}
