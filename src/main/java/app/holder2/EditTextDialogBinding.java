package app.holder2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the text-entry dialog (edit_text_view, bound by hand in app.ui2.EditTextDialogFragment):
 * the dialog, its sheet (bottom_sheet), the text field (dialogtext), the title (tvGetStarted), the
 * positive button (txtPositive) and the title bar (viewTitle).
 */
public final class EditTextDialogBinding {
    public final LinearLayout root;
    public final RelativeLayout bottomSheet;
    public final EditText editText;
    public final TextView title;
    public final TextView txtPositive;
    public final View viewTitle;

    public EditTextDialogBinding(LinearLayout root, RelativeLayout bottomSheet, EditText editText, TextView title,
                                 TextView txtPositive, View viewTitle) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.editText = editText;
        this.title = title;
        this.txtPositive = txtPositive;
        this.viewTitle = viewTitle;
    }
}
