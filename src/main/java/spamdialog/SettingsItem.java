package spamdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aldevan.solsavel.ringtone.R;

import blocking.BlockDialogCallback;

/**
 * The "block number" dialog with its "report as spam" box. Block tells positiveListener whether
 * the box is ticked; dismissing tells dismissListener.
 */
public class SettingsItem extends DialogFragment {
    /** Ticks the box at the start. */
    public boolean isSpamEnabled;
    public String displayNumber;
    public BlockDialogCallback positiveListener;
    public DialogInterface.OnDismissListener dismissListener;
    /** The box's state. */
    public boolean checked;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View view = View.inflate(requireActivity(), R.layout.block_report_spam_dialog, null);
        CheckBox reportBox = view.findViewById(R.id.report_number_checkbox);
        checked = isSpamEnabled;
        reportBox.setChecked(checked);
        reportBox.setOnCheckedChangeListener((button, isChecked) -> checked = isChecked);
        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setTitle(getString(R.string.block_report_number_title, displayNumber))
                .setPositiveButton(R.string.block_number_ok, (dialog, which) -> {
                    dismiss();
                    if (positiveListener != null) {
                        positiveListener.onBlockReportSpam(checked);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
