/*
 * MediaPlayer error listener for two screens, chosen by kind. Kind 0 treats target as an
 * AudioVideoMerge, shows a long toast and finishes that screen. Any other kind treats target as a
 * VideoTrimmerView and forwards the error to its trim listener when one is set.
 */
package app.ui2;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.AudioVideoMerge;

import kotlin.jvm.internal.Intrinsics;
import trimmer.VideoTrimListener;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final public int kind;

    final public Object target;

    public MediaErrorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        switch (kind) {
            case 0: {
                // target must match kind; a wrong type throws ClassCastException here.
                AudioVideoMerge merge = (AudioVideoMerge) target;
                int flags = AudioVideoMerge.NO_FLAGS;
                Intrinsics.checkNotNullParameter(merge, "this$0");
                Toast.makeText(merge.getApplicationContext(), "Oops An Error Occur While Playing Video...!!!", 1).show();
                merge.finish();
                // Returning false tells MediaPlayer the error was not handled, so it also calls
                // its OnCompletionListener if one is set.
                return false;
            }
            default: {
                VideoTrimListener listener = ((VideoTrimmerView) target).trimListener;
                if (listener != null) {
                    // With no trimListener set, the error is dropped without notice.
                    listener.onError();
                }
                return false;
            }
        }
    }

}
