// Stand-in for GLTextureView's GL thread manager (PhotoMovie library, not served): only the monitor
// its callers synchronize, wait and notify on.
package sync;

public final class RenderLock {
}
