package promo;

import android.content.Context;
import android.view.View;

import app.events.EventType;
import app.logging.Loggers;
import prefs.ArchivePromoPrefs;
import request.RequestContext;

/**
 * The "dismiss" button of the archive promo: remembers, for the account, that this promo was
 * dismissed, so it is not shown again.
 */
public final class DismissPromoAction implements View.OnClickListener {
    public final Context context;
    public final EventType eventType;
    public final ArchivePromoPrefs promoPrefs;
    public final String prefsKey;
    public final RequestContext requestContext;

    public DismissPromoAction(Context context, EventType eventType, ArchivePromoPrefs promoPrefs, String prefsKey,
            RequestContext requestContext) {
        this.context = context;
        this.eventType = eventType;
        this.promoPrefs = promoPrefs;
        this.prefsKey = prefsKey;
        this.requestContext = requestContext;
    }

    @Override
    public void onClick(View view) {
        Loggers.getLogger(context).logEvent(eventType);
        promoPrefs.putBoolean(prefsKey, true);
    }
}
