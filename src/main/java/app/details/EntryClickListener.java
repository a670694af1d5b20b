package app.details;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A click on a call row's shared photo (target 0) or post-call note (target 1) opens the
 * conversation with the number in the messaging app.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final EntryViewHolder holder;
    public final String number;
    public final int target;

    public EntryClickListener(EntryViewHolder holder, String number, int target) {
        this.holder = holder;
        this.number = number;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (number == null || number.isEmpty()) {
            return;
        }
        holder.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)));
    }
}
