/*
 * Starts a phone-number lookup on a content URI and shows its progress dialog. It keeps one lookup
 * live at a time through the static currentHandler, which ContactQueryHandler clears when its
 * query completes.
 */
package app.clicks;

import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import app.logging.Log2;

public abstract class AdnQueryManager {

    public static ContactQueryHandler currentHandler;

    public static void handleAdnQuery(ContactQueryHandler handler, QueryCancelListener cancelListener, Uri adnUri) {
        if (handler != null && cancelListener != null && adnUri != null) {
            cancelListener.progressDialog.show();
            handler.startQuery(-1, cancelListener, adnUri, new String[]{
                    PhoneLookup.NUMBER
            }, null, null, null);
            // The earlier handler is marked cancelled so its completion callback returns early,
            // and then its token -1 operation is cancelled.
            if (currentHandler != null) {
                ContactQueryHandler previousHandler = currentHandler;
                previousHandler.cancelled = true;
                previousHandler.cancelOperation(-1);
            }
            currentHandler = handler;
            return;
        }
        Log2.log(5, "SpecialCharSequenceMgr.handleAdnQuery", "queryAdn parameters incorrect");
    }
}
