// Stand-in for the PhotoMovie library's renderer release listener (not served): the player (source)
// and the handler the renderer posts it on once it has released; the posted step does nothing.
package player;

public class ReleaseListener implements Runnable {
    public Object source;
    public Object handler;

    @Override
    public void run() {
    }
}
