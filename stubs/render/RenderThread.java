// Stand-in for GLTextureView's GL thread (PhotoMovie library, not served): it is never started and
// draws nothing; it only holds the flags its callers set and wait on. It counts as ready and, never
// running, as exited from the start, so a caller waiting for it to pause or resume does not wait.
package render;

public class RenderThread extends Thread {
    public volatile boolean renderRequested;
    public volatile boolean paused;
    public volatile boolean pending;
    public volatile boolean stopped;
    public volatile boolean ready = true;
    public volatile boolean exited = true;
}
