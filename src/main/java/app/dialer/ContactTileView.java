package app.dialer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import app.task.DispatchingClickListener;
import common.ContextHolder;

/**
 * A favourite contact's tile: its name and number. A tap calls the number, or opens the contact
 * when it has none, through the tile's listener (the favourites list).
 */
public class ContactTileView extends LinearLayout {
    public ContextHolder listener;
    public int position;
    public boolean pinned;
    public boolean suggested;
    public String phoneNumber;
    public Uri lookupUri;

    public ContactTileView(Context context) {
        this(context, null);
    }

    public ContactTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.contact_tile, this, true);
        setOnClickListener(new DispatchingClickListener(this, 6));
    }

    public void bind(String name, String number, Uri lookupUri, int position, boolean pinned) {
        this.phoneNumber = number;
        this.lookupUri = lookupUri;
        this.position = position;
        this.pinned = pinned;
        ((TextView) findViewById(R.id.contact_tile_name)).setText(name);
        ((TextView) findViewById(R.id.contact_tile_number)).setText(number);
    }

    public Uri getLookupUri() {
        return lookupUri;
    }
}
