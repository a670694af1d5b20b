/*
 * Bundles the dialer activity with a search service so both travel as one value, held by final
 * references.
 */
package app.clicks;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import app.dialer.SearchService;

public final class ActivityHolder {
    public final DialtactsActivity activity;

    public final SearchService service;

    public ActivityHolder(DialtactsActivity activity, SearchService service) {
        this.activity = activity;
        this.service = service;
    }
}
