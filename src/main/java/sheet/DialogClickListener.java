package sheet;

import android.app.Dialog;
import android.view.View;

/** The done button of the speed sheet (SpeedDialogFragment): it closes the sheet. */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
