/*
 * A TimerTask whose run does nothing, so scheduling it runs no work.
 */
package app.hls;

import java.util.TimerTask;

public final class EmptyTimerTask extends TimerTask {
    @Override
    public final void run() {
    }
}
