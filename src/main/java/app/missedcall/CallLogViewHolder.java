package app.missedcall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import call.CallInfo;
import contactinfo.ContactInfo;

/**
 * One row of the call log: the call it shows and the row's expanded state. The click handler
 * (DispatchingClickListener kind 1) finds it as the row view's tag; the spam callbacks read the
 * number and the contact's source from it.
 */
public class CallLogViewHolder extends RecyclerView.ViewHolder {
    /** The row's call-log URI; selection mode keys the selected rows on it. */
    public String itemUri;
    public long rowId;
    public long[] callIds;
    public int callType;
    public String number;
    public String displayNumber;
    public String countryIso;
    public ContactInfo contactInfo = new ContactInfo();
    public CallInfo callInfo;
    public SpamReportHelper spamReporter;
    /** The row's action buttons, shown while the row is expanded. */
    public View actionButtonView;

    public CallLogViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
    }

    /** Shows or hides the row's action buttons. */
    public void setExpanded(boolean expanded) {
        if (actionButtonView != null) {
            actionButtonView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    /** The row's position in the adapter (the name its callers use). */
    public final int c() {
        return getAdapterPosition();
    }
}
