package j;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the Drive backup screen (BackupActivity): the backup action text (firstView), clicked
 * again once Drive consent is granted. Only the views the callers use so far; the screen's host
 * is not written yet.
 */
public final class BackupBinding {
    public final View root;
    public final TextView firstView;

    public BackupBinding(View root, TextView firstView) {
        this.root = root;
        this.firstView = firstView;
    }
}
