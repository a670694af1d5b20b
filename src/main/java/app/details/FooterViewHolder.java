package app.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.calldetails.CallDetailsActivity;

/**
 * The call-details footer: copy the number, edit it before calling, and (when the screen was
 * opened with can_report_caller_id) report a wrong caller ID.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CallDetailsActivity activity;
    public final View numberActions;
    public final View copyNumber;
    public final View editBeforeCall;
    public final View reportCallerId;
    /** The number the actions work on, set on bind. */
    public String number;

    public FooterViewHolder(View view, CallDetailsActivity activity) {
        super(view);
        this.activity = activity;
        numberActions = view.findViewById(R.id.footerNumberActions);
        copyNumber = view.findViewById(R.id.footerCopyNumber);
        editBeforeCall = view.findViewById(R.id.footerEditBeforeCall);
        reportCallerId = view.findViewById(R.id.footerReportCallerId);
        copyNumber.setOnClickListener(this);
        editBeforeCall.setOnClickListener(this);
        reportCallerId.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (number == null) {
            return;
        }
        if (view == copyNumber) {
            ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, number));
            Toast.makeText(activity, R.string.toast_phone_number_copied, Toast.LENGTH_SHORT).show();
        } else if (view == editBeforeCall) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
        } else {
            activity.reportCallerId(number);
        }
    }
}
