/*
 * Row holder for the string list, which looks up its session_string TextView once so that binding
 * only sets the text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SessionViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public SessionViewHolder(View view) {
        super(view);
        this.text = (TextView) view.findViewById(R.id.session_string);
    }
}
