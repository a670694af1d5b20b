/*
 * Runs an asynchronous contacts lookup for a phone number and turns the resulting cursor into a
 * CallerInfo handed to a listener. showContactName sets up a handler with a context and a
 * phone-lookup URI, then starts a query whose cookie is a CallerInfoToken carrying the number and
 * the listener. When the query completes, onQueryComplete builds the info through updateData2 if
 * callerInfo is still null, notifies the listener, and then clears context, uri and callerInfo, so
 * a handler serves a single query.
 */
package app.actions2;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.TextView;

import calldata.CallCookie;
import com.aldevan.solsavel.ringtone.R;
import phonenumber.PhoneNumberHelper;

public final class CallerInfoQueryHandler extends AsyncQueryHandler {

    /**
     * context and uri must both be set before a result is built, or updateData2 throws
     * CallerInfoException; callerInfo stays null until a result is built.
     */
    public Context context;
    public Uri uri;
    public CallerInfo callerInfo;

    public CallerInfoQueryHandler(ContentResolver cr) {
        super(cr);
    }

    /**
     * Looks the number up among the contacts; when it is a saved contact's, the view shows the
     * contact's name once the query completes.
     */
    public static void showContactName(Context context, String number, TextView view) {
        CallerInfoQueryHandler handler = new CallerInfoQueryHandler(context.getContentResolver());
        handler.context = context;
        // The number is URI-encoded and appended to the phone-lookup filter URI, which matches
        // contacts by phone number.
        handler.uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // queryType is left at 0, so updateData2 takes the general contact path rather than the
        // emergency (3) or default (4) branch.
        CallerInfoToken cit = new CallerInfoToken();
        cit.number = number;
        cit.listener = new CallerInfoListener() {
            @Override
            public void onCallerInfoLoaded(int token, CallCookie cookie, CallerInfo info) {
                // Heard on the query's worker thread: the view waits for completion.
            }

            @Override
            public void onCallerInfoQueryComplete(int token, CallCookie cookie, CallerInfo info) {
                // Only a non-empty name changes the view; otherwise it keeps its current text and
                // visibility.
                if (info != null && !TextUtils.isEmpty(info.name)) {
                    view.setText(info.name);
                    view.setVisibility(android.view.View.VISIBLE);
                }
            }
        };
        // Token 0 and the cookie travel through to onQueryComplete; projection, selection and sort
        // order are all null, so every column is returned with no filter.
        handler.startQuery(0, cit, handler.uri, null, null, null, null);
    }

    @Override
    public final Handler createHandler(Looper looper) {
        // Supplies SaveTask as the handler bound to the worker looper passed in.
        return new SaveTask(this, looper);
    }

    @Override
    public final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        AudioTrimFragment.log(this, "##### onQueryComplete() #####   query complete for token: "
                + token);

        // The cookie must be a CallerInfoToken; any other object makes this cast throw
        // ClassCastException.
        CallerInfoToken cit = (CallerInfoToken) cookie;

        CallerInfoListener listener = cit.listener;
        // A query the host ran in place hands its cursor here, with no info built by the worker.
        if (callerInfo == null && cursor != null) {
            updateData2(token, cit, cursor);
        }

        AudioTrimFragment.log(this, "notifying listener: " + cit.listener.getClass().toString() +
                " for token: " + token + callerInfo);

        // The listener can receive null when the cursor was null and no info had been built.
        cit.listener.onCallerInfoQueryComplete(token, cit.cookie, callerInfo);

        // Clearing these fields drops the context reference, and any later updateData2 on this
        // handler then throws.
        context = null;
        uri = null;
        callerInfo = null;
    }

    /**
     * Builds callerInfo according to the token's queryType, reports it through onCallerInfoLoaded,
     * and closes the cursor in finally even when something throws; if callerInfo already exists,
     * it only closes the cursor.
     */
    public final void updateData2(int token, CallerInfoToken cit, Cursor cursor) {
        try {
            AudioTrimFragment.log(this, "##### updateData() #####  for token: " + token);
            if (callerInfo == null) {

                if (context != null && uri != null) {

                    // Emergency number query.
                    if (cit.queryType == 3) {

                        callerInfo = new CallerInfo();
                        callerInfo.name = context.getString(R.string.emergency_call_dialog_number_for_display);
                        callerInfo.phoneNumber = null;
                        callerInfo.photoResource = R.drawable.img_phone;
                        callerInfo.isEmergencyNumber = true;
                    } else if (cit.queryType == 4) {
                        callerInfo = new CallerInfo();
                        callerInfo.populateDefaults(context);
                    } else {

                        callerInfo = CallerInfo.getCallerInfo(context, uri, cursor);
                        AudioTrimFragment.log(this, "==> Got mCallerInfo: " + callerInfo);
                        Context context_temp = context;
                        String userNum = cit.number;
                        CallerInfo oriCallInfo = callerInfo;
                        // Not a contact yet: retry the lookup with the numeric part of the number.
                        if (oriCallInfo.isContact != true) {
                            // Only URI-style numbers are retried: their username part must be a
                            // global phone number, and the second query uses the enterprise filter
                            // URI so that work-profile contacts can match too.
                            if (PhoneNumberHelper.isUriNumber(userNum)) {
                                String trimmedNumber =
                                        PhoneNumberHelper.getUsernameFromUriNumber(userNum);
                                if (PhoneNumberUtils.isGlobalPhoneNumber(trimmedNumber)) {
                                    Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.ENTERPRISE_CONTENT_FILTER_URI,
                                            Uri.encode(trimmedNumber));
                                    // This second query runs synchronously on the current thread.
                                    Cursor cr =
                                            context_temp.getContentResolver().query(contactUri,
                                                    null, null, null, null);
                                    oriCallInfo = CallerInfo.getCallerInfo(context_temp,
                                            contactUri, cr);
                                }
                            }
                        }
                        // This is a reference comparison, so it is true only when the retry
                        // produced a new object.
                        if (oriCallInfo != callerInfo) {
                            callerInfo = oriCallInfo;
                            AudioTrimFragment.log(this,
                                    "#####async contact look up with numeric username" + callerInfo);
                        }

                        // The normalized number is computed only when no name was found, and it
                        // runs before the number is overwritten below, so the looked-up number
                        // wins when it is non-empty, else cit.number is used.
                        if (TextUtils.isEmpty(callerInfo.name)) {
                            callerInfo.normalizedNumber = PhoneNumberHelper.normalize(context, !TextUtils.isEmpty(callerInfo.phoneNumber) ?
                                    callerInfo.phoneNumber : cit.number);
                        }

                        if (!TextUtils.isEmpty(cit.number)) {

                            // The queried number replaces whatever number the lookup returned,
                            // unless the queried number is empty.
                            callerInfo.phoneNumber = cit.number;
                        }
                    }

                    AudioTrimFragment.log(this, "constructing CallerInfo object for token: " + token);

                    // This fires before onCallerInfoQueryComplete, and the emergency and default
                    // branches reach it too.
                    cit.listener.onCallerInfoLoaded(token, cit.cookie, callerInfo);

                } else {

                    throw new CallerInfoException("Bad context or query uri, or CallerInfoAsyncQuery already released.");
                }

            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

    }

}
