package com.aldevan.solsavel.ringtone.app.list;

import android.content.Context;
import android.util.AttributeSet;

import app.dialer.ContactTileView;
import app.task.DispatchingClickListener;

/**
 * A square favourite tile whose secondary button opens the contact's quick-contact card.
 */
public class PhoneFavoriteSquareTileView extends ContactTileView {
    /** The mode the tile's contact card opens in. */
    public static int TILE_MODE = 3;

    public PhoneFavoriteSquareTileView(Context context) {
        this(context, null);
    }

    public PhoneFavoriteSquareTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            new DispatchingClickListener(this, 5).onClick(v);
            return true;
        });
    }
}
