/*
 * Watches for the screen-off broadcast and, when it arrives, sets the owner's video LiveData to
 * TRUE, but only if the owner's view model exists. A RuntimeException in the handler is printed
 * and not rethrown.
 */
package answer.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import videolist.VideoSourceViewModel;

public final class ScreenOffReceiver extends BroadcastReceiver {

    public final VideoAnswerFragment owner;

    public boolean registered = false;

    public ScreenOffReceiver(VideoAnswerFragment v) {
        super();
        this.owner = v;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VideoSourceViewModel vm;
        try {
            // Objects.equals() tolerates a null action. The view model is read once into vm, so
            // the null check and the use see the same object.
            if (Objects.equals(intent.getAction(), "android.intent.action.SCREEN_OFF")
                    && (vm = this.owner.viewModel) != null) {
                // setValue() must run on the main thread, which is where a registered receiver's
                // onReceive() runs by default.
                vm.getVideos().setValue(Boolean.TRUE);
            }
        } catch (RuntimeException runtime) {
            runtime.printStackTrace();
        }
    }
}
