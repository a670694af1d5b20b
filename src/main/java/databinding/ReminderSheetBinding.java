package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the referral reminder sheet (ReminderBottomSheet, layout reminder_bottom_sheet): the
 * personal message field and the cancel and remind buttons.
 */
public final class ReminderSheetBinding {
    public final LinearLayout root;
    public final EditText edtPersonalMessage;
    public final TextView txtCancel;
    public final TextView txtRemind;

    public ReminderSheetBinding(LinearLayout root, EditText edtPersonalMessage, TextView txtCancel, TextView txtRemind) {
        this.root = root;
        this.edtPersonalMessage = edtPersonalMessage;
        this.txtCancel = txtCancel;
        this.txtRemind = txtRemind;
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static ReminderSheetBinding bind(View rootView) {
        EditText edtPersonalMessage = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.edtPersonalMessage);
        if (edtPersonalMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.edtPersonalMessage)));
        }
        TextView txtCancel = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.txtCancel);
        if (txtCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.txtCancel)));
        }
        TextView txtRemind = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.txtRemind);
        if (txtRemind == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.txtRemind)));
        }
        return new ReminderSheetBinding((LinearLayout) rootView, edtPersonalMessage, txtCancel, txtRemind);
    }
}
