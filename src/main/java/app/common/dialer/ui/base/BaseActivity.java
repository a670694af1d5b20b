package app.common.dialer.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common base of the app's screens. The first commit names it base/ta/common/app.base
 * BaseActivity as well; all point here.
 */
public class BaseActivity extends AppCompatActivity {

    /** Whether the window-insets listener pads the content below the status bar. */
    public boolean shouldApplyTopInset() {
        return true;
    }
}
