package app.ringtone.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;

/**
 * The editor screens' leave/discard question. Yes reports the flags it was made with to the host
 * (onBackAction), No reports onDialogDismissed; both go through DialogButtonListener.
 */
public final class ConfirmDialog extends DialogFragment {
    public static boolean FLAG_ONE;
    public static boolean FLAG_TWO;
    public static boolean FLAG_THREE;

    public ConfirmDialogListener activity;

    public static ConfirmDialog newInstance(boolean first, boolean second, boolean third) {
        FLAG_ONE = first;
        FLAG_TWO = second;
        FLAG_THREE = third;
        return new ConfirmDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ConfirmDialogListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_editor_confirm, container, false);
        ((TextView) view.findViewById(R.id.confirm_message)).setText(
                FLAG_ONE || FLAG_TWO ? R.string.confirm_discard_changes : R.string.confirm_exit_editor);
        view.findViewById(R.id.confirm_yes).setOnClickListener(new DialogButtonListener(this, 0));
        view.findViewById(R.id.confirm_no).setOnClickListener(new DialogButtonListener(this, 1));
        return view;
    }
}
