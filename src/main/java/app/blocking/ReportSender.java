package app.blocking;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

/**
 * Blocks a number on the device: inserts it into the system's blocked-number list
 * (BlockedNumberContract) off the main thread and tells the listener the new row's Uri.
 */
public class ReportSender extends AsyncQueryHandler {
    /** Told when the number is blocked (null Uri when the insert failed). */
    public interface Listener {
        void onBlockComplete(Uri uri);
    }

    /** Told whether the device's blocked-number list holds any number. */
    public interface HasBlockedNumbersListener {
        void onHasBlockedNumbers(boolean hasBlockedNumbers);
    }

    private static final int BLOCK_NUMBER_TOKEN = 1;
    private static final int UNBLOCK_NUMBER_TOKEN = 2;
    private static final int HAS_BLOCKED_NUMBERS_TOKEN = 3;
    private static final int CHECK_BLOCKED_TOKEN = 4;

    /** Told whether a number is on the device's blocked-number list: its row id, or null when it is not. */
    public interface OnCheckBlockedListener {
        void onCheckComplete(Integer id);
    }

    public ReportSender(Context context) {
        super(context.getContentResolver());
    }

    /**
     * The number is stored as given and, when a normalized (E.164) form is given or can be made
     * with the country code, in that form too.
     */
    public void blockNumber(Listener listener, String normalizedNumber, String number, String countryIso) {
        if (normalizedNumber == null && number != null) {
            normalizedNumber = PhoneNumberUtils.formatNumberToE164(number, countryIso);
        }
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        if (!TextUtils.isEmpty(normalizedNumber)) {
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER, normalizedNumber);
        }
        startInsert(BLOCK_NUMBER_TOKEN, listener, BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
    }

    public void send(Listener listener, String normalizedNumber, String number, String countryIso) {
        blockNumber(listener, normalizedNumber, number, countryIso);
    }

    public void sendReport(Listener listener, String normalizedNumber, String number, String countryIso) {
        blockNumber(listener, normalizedNumber, number, countryIso);
    }

    /** The number is no spam: it leaves the device's blocked-number list. */
    public void reportNotSpam(Listener listener, String normalizedNumber, String number, String countryIso) {
        startDelete(UNBLOCK_NUMBER_TOKEN, listener, BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?", new String[]{number});
    }

    /** Looks a number up off the main thread, as given and in its E.164 form; the listener hears the row id or null. */
    public void check(OnCheckBlockedListener listener, String number, String countryIso) {
        String e164 = PhoneNumberUtils.formatNumberToE164(number, countryIso);
        startQuery(CHECK_BLOCKED_TOKEN, listener, BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ID},
                BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ? OR "
                        + BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER + " = ?",
                new String[]{number, e164 != null ? e164 : number}, null);
    }

    /** The same look-up under the name the in-call presenter's ringing check uses. */
    public void reportError(OnCheckBlockedListener listener, String number, String countryIso) {
        check(listener, number, countryIso);
    }

    /** Asks off the main thread whether any number is blocked; the listener hears the answer. */
    public void post(HasBlockedNumbersListener listener) {
        startQuery(HAS_BLOCKED_NUMBERS_TOKEN, listener, BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ID}, null, null, null);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        try {
            if (token == CHECK_BLOCKED_TOKEN && cookie != null) {
                ((OnCheckBlockedListener) cookie).onCheckComplete(
                        cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : null);
            } else if (token == HAS_BLOCKED_NUMBERS_TOKEN && cookie != null) {
                ((HasBlockedNumbersListener) cookie).onHasBlockedNumbers(cursor != null && cursor.getCount() > 0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        if (cookie != null) {
            ((Listener) cookie).onBlockComplete(uri);
        }
    }
}
