/*
 * Single-method callback that is handed a Transition through onResult.
 */
package share.callback;

import app.editor.events.Transition;

public interface ShareResultListener {
    void onResult(Transition transition);
}
