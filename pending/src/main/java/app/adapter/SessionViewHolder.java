package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import j2.c1_2;

public final class SessionViewHolder extends c1_2 {
    public final TextView text;

    public SessionViewHolder(View view) {
        super(view);
        // The inflated layout must contain a session_string TextView; it is looked up once here.
        this.text = (TextView) view.findViewById(R.id.session_string);
    }
}
