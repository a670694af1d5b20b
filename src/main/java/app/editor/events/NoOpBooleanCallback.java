/*
 * A Function1 that ignores its argument and returns null rather than kotlin.Unit.INSTANCE.
 */
package app.editor.events;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;

public final class NoOpBooleanCallback implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object value) {
        int flag = VideoPlayer.FLAG;
        return null;
    }
}
