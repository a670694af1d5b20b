/*
 * Recycler view holder that looks up the header TextView once at construction, so binding code can
 * set its text without searching the view tree again.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {

    public final TextView headerView;

    public HeaderViewHolder(View view) {
        super(view);
        headerView = (TextView) view.findViewById(R.id.header);
    }
}
