/*
 * A general-purpose holder pairs an int tag with two untyped slots, first and second, and each
 * constructor fills them for one role. The roles are contact lookup for phone numbers, a grouped
 * least-recently-used list of values, forwarding of media-source and DRM events with remapped
 * window and period ids, a ViewPager page indicator, billing setup, HLS parser wrapping, download
 * progress for a video fragment, and JSON-escaped option strings. Each method casts the slots to
 * the types its role needs, so a method must only be called on an instance built by the matching
 * constructor. The contact methods chain: lookupNumber calls queryContactByNumber or
 * lookupContactFromUri, which read rows with readContactInfo and fillPhoneDetails, and falls back
 * to buildContactFromNumber. The LRU methods share the sentinel in first and the key map in
 * second, and toString prints that list for tag 21.
 */
package app.holder2;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.StopWorkRunnable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.room.RoomDatabase;

import billing.SaveTask;
import billing.PurchaseListener;
import buttonids.InCallButtonIds;
import app.incall.buttons.MappingInfo;
import contactinfo.ContactInfo;
import contactinfo.PhoneQuery;
import contactutil.ContactsUtils;
import voicemail.DismissHandler;
import app.hls.DownloadListener;
import app.logging.Log2;
import app.media.parse.TaggedDelegate;
import app.common.PermissionUtils;
import phonenumber.PhoneNumberHelper;
import app.incall.presenter.CallHandler;
import spamdialog.OnCompleteListener;
import spamdialog.SettingsItem;
import spaminfo.SpamInfo;
import tasks.TaskRunnable;
import app.video3.FavouriteVideoFragment;
import voicemail.util.VoicemailUtils;

import com.aldevan.solsavel.incallui.spam.SpamNotificationActivity;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerMediumAdListView;

import j.o0_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import app.holder2.b_2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import javax.inject.Provider;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import com.google.android.exoplayer2.util.HandlerWrapper;
import androidx.collection.ArrayMap;
import androidx.core.graphics.Insets;
import androidx.viewpager.widget.PagerAdapter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.mediacodec.DefaultMediaCodecAdapterFactory;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import okio.Buffer;
import okio.ByteString;
import okio.Options;

import wf.i1_2;
import wf.j1_2;
import wf.k1_2;
import wf.l1_2;
import wf.n1_2;

import com.google.android.exoplayer2.offline.FilteringManifestParser;

import wp.a0_2;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/**
 * The many interfaces let one instance be handed to whichever API its constructor prepared it for;
 * a method from another role fails with ClassCastException when it casts first or second.
 */
public final class TaggedHolder implements HlsPlaylistParserFactory, OnCompleteListener, lm.l_2, Provider, MediaCodecAdapter.Factory, CallAdapter, DownloadListener, sm.IndicatorPager, BillingClientStateListener, MediaSourceEventListener, DrmSessionEventListener, a0_2 {

    /**
     * Set once by each constructor; among the shown methods only toString and the (int, byte)
     * constructor branch on it.
     */
    public final int tag;
    /**
     * Not final because a() replaces it with the page listener that s() later removes.
     */
    public Object first;
    public final Object second;

    /**
     * Tag DEFAULT_TAG; the database goes into first and second is built from that same database.
     */
    public TaggedHolder(WorkDatabase_Impl delegate) {
        tag = DEFAULT_TAG;
        first = delegate;
        second = new b_2(delegate, false, 3);
    }

    /**
     * Needs the Stack placed in first by the Object constructor; peek throws EmptyStackException
     * when the stack is empty, and a top element of another class raises IllegalStateException
     * naming both classes.
     */
    public void checkStackTop(Class<?> expectedClass) {
        final Stack<Object> stack = (Stack<Object>) first;
        if (!expectedClass.isInstance(stack.peek())) {
            throw new IllegalStateException("Internal stack error: "
                    + "Expected '" + expectedClass.getName() + "' "
                    + "found '" + stack.peek().getClass().getName() + "'");
        }
    }

    /**
     * Builds a contact for a number with no stored match: the number itself becomes the display
     * name, and the lookup URI carries the whole contact as JSON in its fragment rather than
     * pointing at a stored row.
     */
    public ContactInfo buildContactFromNumber(final String number, String ks) {

        final ContactInfo contactInfo = new ContactInfo();
        contactInfo.number = number;
        // Empty numbers format to "", numbers PhoneNumberHelper.isUriNumber accepts are kept as
        // given, and others are formatted for country ks, or for the country string in second when
        // ks is empty; with ks "" and second "US" the number is formatted as a US number.
        contactInfo.formattedNumber = TextUtils.isEmpty(number) ? "" : PhoneNumberHelper.isUriNumber(number) ? number :
                PhoneNumberUtils.formatNumber(number, null,
                        TextUtils.isEmpty(ks) ? (String) second : ks);
        // Passes ks as given, without the fallback to second used for formattedNumber.
        contactInfo.normalizedNumber = PhoneNumberUtils.formatNumberToE164(number, ks);

        // The formatted number serves both as the display name and as the phone value, so the
        // contact shows the number in the same form as formattedNumber.
        final String accountName = contactInfo.formattedNumber;
        Uri uri;
        try {

            // Phone item keyed by its MIME type, holding the number as data1 and 0 as data2.
            String phoneNumber = new JSONObject()
                    .put("vnd.android.cursor.item/phone_v2",
                            new JSONObject()
                                    .put("data1", accountName)
                                    .put("data2", 0))
                    .toString();

            // The phone item is embedded by parsing the string built above back into a JSONObject,
            // next to the display name and its source.
            String contactJson = new JSONObject()
                    .put("display_name", accountName)
                    .put("display_name_source", 20)
                    .put("vnd.android.cursor.item/contact", new JSONObject(phoneNumber)).toString();

            // The result has the form CONTENT_LOOKUP_URI/encoded?directory=<Long.MAX_VALUE> with
            // the contact JSON as the encoded fragment.
            uri = ContactsContract.Contacts.CONTENT_LOOKUP_URI.buildUpon()
                    .appendPath("encoded")
                    .appendQueryParameter("directory", String.valueOf(Long.MAX_VALUE))
                    .encodedFragment(contactJson).build();

        } catch (JSONException ignore) {
            // A JSON failure leaves lookupUri null instead of making the method throw.
            uri = null;
        }

        contactInfo.lookupUri = uri;
        return contactInfo;
    }

    /**
     * Maps the cursor's current row by column position, so the projection used by
     * lookupContactFromUri must keep this order: 0 contact id, 1 name, 2 type, 3 label, 4 number,
     * 5 normalized number, 6 photo id, 8 photo URI; the caller reads column 7 and passes it here
     * as the lookup key in query.
     */
    public static ContactInfo readContactInfo(final Cursor cursor, final String query) {

        final ContactInfo contact = new ContactInfo();
        contact.lookupKey = query;
        // The lookup URI is built from both the contact id in column 0 and the lookup key.
        contact.lookupUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), query);

        contact.name = cursor.getString(1);
        contact.type = cursor.getInt(2);
        contact.label = cursor.getString(3);
        contact.number = cursor.getString(4);
        contact.normalizedNumber = cursor.getString(5);
        contact.photoId = cursor.getLong(6);

        final String photoUri = cursor.getString(8);
        // A null column leaves photoUri null instead of being parsed.
        contact.photoUri = photoUri == null ? null : Uri.parse(photoUri);

        // Left null here; queryContactByNumber fills it in for the matches it returns.
        contact.formattedNumber = null;
        // The user type is derived from the contact id alone, with null as the first argument.
        contact.userType = ContactsUtils.determineUserType(null, cursor.getLong(0));
        contact.isResolved = true;
        return contact;
    }

    /**
     * Adds the alternative name and carrier presence from the first row of a phone filter query on
     * contact.number; with a null number, a null cursor or no rows the contact is left unchanged.
     */
    public static void fillPhoneDetails(final Context context, final ContactInfo contact) {
        if (contact.number != null) {

            final Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                    Uri.encode(contact.number));

            // try-with-resources closes the cursor on every path and skips close when query
            // returns null.
            try (Cursor phones = context
                    .getContentResolver()
                    .query(uri, PhoneQuery.PHONE_FILTER_PROJECTION, null, null, null)) {

                if (phones != null && phones.moveToFirst()) {
                    contact.nameAlternative = phones.getString(0);
                    contact.carrierPresence = phones.getInt(1);
                }
            }
        }
    }

    /**
     * From Android N on, the enterprise filter URI is used and the query is appended as given.
     * Before N, a real directory id switches to the plain filter URI, while -1 keeps the
     * enterprise URI and applies Uri.encode to the query before appendPath. On N and later,
     * buildPhoneLookupUri(number, -1) gives ENTERPRISE_CONTENT_FILTER_URI/<number> with only the
     * SIP flag parameter.
     */
    public static Uri buildPhoneLookupUri(String query, final long directoryId) {

        Uri baseUri = ContactsContract.PhoneLookup.ENTERPRISE_CONTENT_FILTER_URI;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (directoryId != -1) {
                baseUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
            } else {
                query = Uri.encode(query);
            }
        }

        final Uri.Builder builder = baseUri.buildUpon();

        builder.appendPath(query);
        // The SIP flag is "true" or "false" from PhoneNumberHelper.isUriNumber on the query as
        // appended; lookupContactFromUri reads this flag back to pick a projection before Android
        // N.
        builder.appendQueryParameter(ContactsContract.PhoneLookup.QUERY_PARAMETER_SIP_ADDRESS,
                String.valueOf(PhoneNumberHelper.isUriNumber(query)));

        // -1 stands for no directory, so only real ids add the directory parameter.
        if (directoryId != -1) {
            builder.appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, String.valueOf(directoryId));
        }
        return builder.build();
    }

    /**
     * Returns the call unchanged when second holds no executor; otherwise wraps it in an
     * ExecutorCallbackCall built with the executor in second.
     */
    @Override
    public Object adapt(Call next) {
        if (second == null) {
            return next;
        } else {
            return new ov.ExecutorCallbackCall((Executor) second, next);
        }
    }

    /**
     * Builds a new TransportBackendRegistry on each call from two inputs: the target of the
     * TaggedDelegate in first, used as a Context, and the value returned by the CallHandler in
     * second. Nothing is cached.
     */
    @Override
    public Object get() {
        return new mf.TransportBackendRegistry((Context) ((TaggedDelegate) first).target, (o0_2) ((CallHandler) second).get());
    }

    /**
     * Inflates the banner row without attaching it, since attachToRoot is false and the parent
     * only supplies layout parameters; the returned tag-13 holder keeps the root layout in first
     * and the banner view in second.
     */
    public static TaggedHolder inflateBannerAd(LayoutInflater inflater, ViewGroup parent) {

        final View view = inflater.inflate(R.layout.banner_ad_row, parent, false);

        final BannerMediumAdListView bannerAd = (BannerMediumAdListView) ViewBindings.findChildViewById(view, R.id.banner_ad);

        // The layout must contain a child with id banner_ad; if it does not, the
        // NullPointerException names the missing resource.
        if (bannerAd == null) {

            final String missingId = view.getResources().getResourceName(R.id.banner_ad);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TaggedHolder(13, (ConstraintLayout) view, bannerAd);
    }

    /**
     * Tag set by the WorkDatabase_Impl constructor.
     */
    public static final int DEFAULT_TAG = 0;

    /**
     * Despite its name, queues a StopWorkRunnable for the work spec id token on the background
     * thread of the TaskExecutor in second, and returns without waiting for it. Needs the tag-5
     * constructor.
     */
    public void startWork(String token,
                          int startReason) {

        yo.k.f(token, "workSpecId");

        // The work library in use keys work by its id and takes no stop reason.
        StopWorkRunnable tokenStartstop = new StopWorkRunnable((WorkManagerImpl) first, token, false);
        ((TaskExecutor) second).executeOnBackgroundThread(tokenStartstop);
    }

    /**
     * Stores both values as given; callers choose the tag, and the methods they use must match
     * what they put in each slot.
     */
    public TaggedHolder(int tag, Object first, Object second) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    /**
     * Takes second before first, the opposite order of the three-argument constructor; swapping
     * the arguments at a call site puts each value in the other slot.
     */
    public TaggedHolder(int tag, Object second, Object first,
                        final boolean unusedFlag) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    /**
     * Tag 11; second is a set backed by an IdentityHashMap, so membership compares objects with ==
     * rather than equals.
     */
    public TaggedHolder(RoomDatabase defaultState) {
        tag = 11;
        this.first = defaultState;
        second = Collections.newSetFromMap(new IdentityHashMap());
        yo.k.e(second, "newSetFromMap(IdentityHashMap())");
    }

    /**
     * Turns each string into a JSON string literal minus its opening quote, then packs the results
     * into an okio Options in second, with a copy of the input array in first under tag 3. Index p
     * of the options matches strings[p], and one Buffer is reused for every string.
     */
    public static TaggedHolder escapeJsonStrings(final String... strings) {

        try {
            final ByteString[] json = new ByteString[strings.length];

            final Buffer buffer = new Buffer();

            for (int p = 0; p < strings.length; p++) {

                String source = strings[p];

                // ASCII characters are looked up in this table by code; a null entry means the
                // character is copied as is.
                String[] replacements = c4.a_2.q;

                // The opening double quote is written so the escaped text is framed like a JSON
                // string; it is dropped again below.
                buffer.writeByte(34);

                int length = source.length();
                int last = 0;

                for (int i = 0; i < length; i++) {
                    final char c = source.charAt(i);
                    String replacement;
                    // Characters below 128 use the table, U+2028 and U+2029 get fixed escapes, and
                    // every other character is left to be copied with its run.
                    if (c < 128) {
                        replacement = replacements[c];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        replacement = "\\u2028";
                    } else if (c == '\u2029') {
                        replacement = "\\u2029";
                    } else {
                        continue;
                    }
                    // Unchanged characters are copied in runs: for source "ab" + X + "c", where X
                    // has replacement r, reaching i = 2 writes "ab" then r and sets last to 3, and
                    // the tail "c" is written after the loop.
                    if (last < i) {

                        buffer.writeUtf8(source, last, i);

                    }

                    buffer.writeUtf8(replacement);

                    last = i + 1;
                }

                if (last < length) {
                    buffer.writeUtf8(source, last, length);
                }

                // The closing quote stays in the result.
                buffer.writeByte(34);
                buffer.readByte(); // Skip the opening quote.
                // Draining every remaining byte empties the buffer, so the next string starts
                // fresh; each result is the escaped text followed by the closing quote.
                json[p] = buffer.readByteString(buffer.size());
            }
            // Cloning keeps later changes to the caller's array out of first.
            return new TaggedHolder(3, strings.clone(), Options.of(json));
        } catch (IOException e) {
            // Reads and writes here go only to an in-memory Buffer, so an IOException is turned
            // into an AssertionError rather than declared.
            throw new AssertionError(e);
        }

    }

    /**
     * Looks the number up through the phone lookup URI without a directory. Returns null on empty
     * input or a failed lookup, ContactInfo.EMPTY when nothing matches, or the matched contact
     * with formattedNumber and sourceType set.
     */
    public ContactInfo queryContactByNumber(String number,
                                            final String ks) {

        if (TextUtils.isEmpty(number)) {
            Log2.log(3,
                    "ContactInfoHelper.queryContactInfoForPhoneNumber", "number is empty");
            return null;
        }
        ContactInfo contact = lookupContactFromUri(buildPhoneLookupUri(number, -1));
        if (contact == null) {
            Log2.log(3, "ContactInfoHelper" +
                    ".queryContactInfoForPhoneNumber", "info looked up is " +
                    "null");
        }

        // ContactInfo.EMPTY is a shared static instance, so only a real match is changed.
        if (contact != null && contact != ContactInfo.EMPTY) {
            final String trimmed;
            if (TextUtils.isEmpty(number)) {
                trimmed = "";
            } else if (!PhoneNumberHelper.isUriNumber(number)) {
                trimmed = PhoneNumberUtils.formatNumber(number, null,
                        TextUtils.isEmpty(ks) ? (String) second : ks);
            } else {
                trimmed = number;
            }
            contact.formattedNumber = trimmed;
            contact.sourceType = 2;
        }
        return contact;
    }

    /**
     * Needs the tag-21 state from the (int, byte) constructor: a sentinel entry in first and a
     * HashMap from key to entry in second. A missing key gets a new mapped entry, while an
     * existing one calls a() on the passed key. Either way the entry is moved next to the sentinel
     * on its c side, and the last value added for that key is removed and returned, or null when
     * it has none.
     */
    public Object pollLruEntry(q4.h_2 key) {

        final HashMap<q4.h_2, q4.c_2> map =
                (HashMap<q4.h_2, q4.c_2>) second;

        q4.c_2 entry = map.get(key);
        if (entry == null) {
            entry = new q4.c_2(key);
            map.put(key, entry);
        } else {
            key.a();
        }

        // Unlink the entry and move it to the head of the list.
        entry.d.c = entry.c;
        entry.c.d = entry.d;
        final q4.c_2 head = (q4.c_2) first;
        // Relinks the entry between the sentinel and the sentinel's former c neighbour, the side
        // toString walks first.
        entry.d = head;
        entry.c = head.c;
        entry.c.d = entry;
        entry.d.c = entry;

        final ArrayList<Object> backingList =
                entry.b;

        final int length;
        // A key seen only here has no list yet, so its length counts as 0 and null is returned;
        // its empty entry stays linked until removeOldestLruEntry drops it.
        if (backingList != null) {
            length = backingList.size();
        } else
            length = 0;

        if (length > 0) {

            final ArrayList<Object> list = entry.b;

            // Values leave in reverse order of putLruEntry: after put(k, A) and put(k, B), polling
            // k returns B and then A.
            return list.remove(list.size() - 1);
        }

        return null;
    }

    /**
     * Reads the ArrayMap built by the ArrayMap constructor; an id with no mapping raises
     * IllegalArgumentException naming the id through InCallButtonIds.toString.
     */
    public MappingInfo getInCallButton(int id) {

        final ArrayMap map = (ArrayMap) first;
        // The int id is boxed to Integer, so the map's keys must be Integers for the lookup to
        // match.
        final MappingInfo mappingInfo = (MappingInfo) map.getOrDefault(id, null);
        if (mappingInfo == null) {
            throw new IllegalArgumentException(
                    "Unknown InCallButtonId: " + InCallButtonIds.toString(id));
        }
        return mappingInfo;
    }

    /**
     * Keeps the listener in first so s() can remove it later, then registers it on the ViewPager
     * in second; a second call replaces first, so s() only removes the latest listener.
     */
    @Override
    public void a(final com.google.android.material.datepicker.l_2 l1) {

        ViewPager.OnPageChangeListener listener = l1;

        first = listener;

        ((ViewPager) second).addOnPageChangeListener(listener);

    }

    /**
     * Like the other media-source and DRM callbacks here, drops the event when toWindowPair finds
     * no matching period. Otherwise it posts the event with the translated pair to the
     * HandlerWrapper taken from the object in second, so the handling runs on that handler's
     * thread rather than the caller's.
     */
    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new k1_2(this, w, mediaLoadData, 1));
        }
    }

    /**
     * Adds value to key's list, creating the list on first use. A new key's entry is linked on the
     * sentinel's d side, opposite to where pollLruEntry puts entries it touches; an existing key
     * keeps its place and a() is called on the passed key.
     */
    public void putLruEntry(q4.h_2 key,
                            Object value) {

        final HashMap<q4.h_2, q4.c_2> map =
                (HashMap<q4.h_2, q4.c_2>) second;

        q4.c_2 entry = map.get(key);
        if (entry == null) {
            entry = new q4.c_2(key);
            entry.d = entry;
            // Link the new entry at the tail of the list.
            final q4.c_2 head = (q4.c_2) first;
            // The new entry takes the sentinel's old d neighbour as its d and the sentinel as its
            // c, and both neighbours are pointed back at it.
            entry.d = head.d;
            entry.c = head;
            head.d = entry;
            entry.d.c = entry;
            map.put(key, entry);

        } else {
            key.a();
        }
        if (entry.b == null) {
            entry.b = new ArrayList<>();
        }

        entry.b.add(value);
    }

    /**
     * Posts the same i1_2 runnable as onLoadStarted and onLoadCompleted, differing only in its
     * last argument.
     */
    @Override
    public void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {

            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new i1_2(this, w, loadEventInfo, mediaLoadData, 2));

        }
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {

            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new i1_2(this, w, loadEventInfo, mediaLoadData, 0));

        }
    }

    /**
     * Returns null when mediaPeriodId is given but no period in first's list c has the same
     * windowSequenceNumber, and the event is then dropped. A match is copied with its periodUid
     * replaced by Pair(first's b, original uid). The window index is shifted by first's d:
     * windowIndex 2 with d equal to 5 gives 7. A null mediaPeriodId still gives a pair, with a
     * null id.
     */
    public Pair<Integer, MediaPeriodId> toWindowPair(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId id = null;
        if (mediaPeriodId != null) {
            for (int p = 0; p < ((n1_2) first).c.size(); p++) {
                final MediaPeriodId mediaPeriodId2 = (MediaPeriodId) ((n1_2) first).c.get(p);
                if (mediaPeriodId2.windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    final Object periodUid = mediaPeriodId.periodUid;
                    final Object holderUid = ((n1_2) first).b;
                    int flag = wf.a_2.f;
                    id = mediaPeriodId.copyWithPeriodUid(Pair.create(holderUid, periodUid));
                    // Stops at the first period with the same window sequence number; later
                    // matches are ignored.
                    break;
                }
            }
            if (id == null) {
                return null;
            }
        }
        return Pair.create(windowIndex + ((n1_2) first).d, id);
    }

    /**
     * Tag 1; second starts as a new pattern with 0 encrypted and 0 skipped blocks, next to the
     * CryptoInfo in first.
     */
    public TaggedHolder(MediaCodec.CryptoInfo parent) {
        tag = 1;
        this.first = parent;
        second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Tag 14; the RecyclerView goes into first and topTv into second.
     */
    public TaggedHolder(RecyclerView rv,
                        TextView topTv,
                        TextView bottomTv) {

        tag = 14;
        this.first = rv;
        this.second = topTv;
    }

    /**
     * Also forwards the IOException and wasCanceled to the posted runnable.
     */
    @Override
    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                  MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {

            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j)
                    .post(new l1_2(this, w, loadEventInfo, mediaLoadData,
                            error, wasCanceled, 0));

        }
    }

    /**
     * Passes retryCount through along with the translated pair.
     */
    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int retryCount) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j)
                    .post(new j1_2(this, w, retryCount, 3));

        }

    }

    /**
     * Wraps the parser from the factory in first in a FilteringManifestParser with the list in
     * second, so playlists parsed for this multivariant playlist are filtered through that list.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist adp_output_format, HlsMediaPlaylist cb) {
        return new FilteringManifestParser(((HlsPlaylistParserFactory) this.first).createPlaylistParser(adp_output_format, cb), (List) this.second);
    }

    /**
     * Needs the tag-9 constructor: first is the phone number and second the activity. The number
     * goes through createTtsSpannable and is shown as text in a block and report dialog. Its
     * positive action is a CallHandler built on this holder, and its dismiss action is the
     * activity's dismissHandler.
     */
    @Override
    public void onComplete() {
        final String phoneNumber = (String) this.first;

        final CharSequence spannable = PhoneNumberUtils.createTtsSpannable(phoneNumber);

        final String description = spannable.toString();
        final SpamNotificationActivity spamNotificationActivity = (SpamNotificationActivity) this.second;

        VoicemailUtils.getCache(spamNotificationActivity).getClass();
        CallHandler callHandler = new CallHandler(this, 4);

        DismissHandler dismissHandler = spamNotificationActivity.dismissHandler;

        final SettingsItem newInstance = new SettingsItem();

        newInstance.isSpamEnabled = true;
        newInstance.displayNumber = description;
        newInstance.positiveListener = callHandler;
        newInstance.dismissListener = dismissHandler;
        // The fragment tag "BlockReportSpamDialog" identifies the dialog in the activity's
        // fragment manager.
        newInstance.show(spamNotificationActivity.getSupportFragmentManager(),
                "BlockReportSpamDialog");

    }

    /**
     * Same wrapping as the two-argument overload, for the parser the factory in first creates
     * without playlists.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new FilteringManifestParser(((HlsPlaylistParserFactory) this.first).createPlaylistParser(), (List) this.second);
    }

    /**
     * Runs a TaskRunnable on the UI thread, but only while the fragment in second has an activity
     * that is not finishing; otherwise the callback does nothing.
     */
    @Override
    public void onDone() {
        final FavouriteVideoFragment fragment = (FavouriteVideoFragment) second;
        if (fragment.getActivity() != null && !fragment.getActivity()
                .isFinishing()) {
            fragment.getActivity()
                    .runOnUiThread(new TaskRunnable(this,
                            21));
        }
    }

    /**
     * The response type is the Type stored in first.
     */
    @Override
    public Type responseType() {
        return (Type) first;
    }

    /**
     * Shows each progress value on the dialog. From 80 upward it also calls onVideoDownloaded with
     * the string in first and the fragment's filePath, on every such report while the fragment is
     * added and isDownloadPending is false. A report of 79 only moves the bar, while 85 also hands
     * off.
     */
    @Override
    public void onProgress(int progress) {
        final FavouriteVideoFragment fragment = (FavouriteVideoFragment) second;
        fragment.progressDialog.setProgress(progress);
        if (progress >= 80) {
            if (fragment.isAdded()) {
                if (
                        !fragment.isDownloadPending) {
                    fragment.onVideoDownloaded((String) first, fragment.filePath);

                }
            }
        }
    }

    /**
     * Runs only while the fragment has an activity that is not finishing. 503 and 404 each set
     * their own title and reset progress to 0, and any other code keeps the current title and
     * progress. In every case the positive button is enabled and made visible, and the dialog is
     * shown.
     */
    @Override
    public void onError(int errorCode) {
        final FavouriteVideoFragment fragment = (FavouriteVideoFragment) second;
        if (
                fragment.getActivity() != null &&
                        !fragment.getActivity().isFinishing()) {
            if (errorCode == 503) {
                fragment.progressDialog.setTitle(
                        "Connection error.. Try again " + "later");
                fragment.progressDialog.setProgress(0);
            } else if (errorCode == 404) {
                fragment.progressDialog.setTitle("Error while Downloading " +
                        "Video..");
                fragment.progressDialog.setProgress(0);
            }
            fragment.progressDialog.getButton(
                    DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(true);
            fragment.progressDialog.getButton(
                    DialogInterface.BUTTON_POSITIVE)
                    .setVisibility(View.VISIBLE);
            fragment.progressDialog.show();

        }
    }

    /**
     * Removes the listener saved by a(); first is not cleared afterwards.
     */
    @Override
    public void s() {
        ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) this.first;
        if (listener != null) {

            ((ViewPager) second).removeOnPageChangeListener(listener);
        }
    }

    /**
     * Tag 6: first is the application Context used by lookupContactFromUri, and second is the
     * fallback country string for number formatting. PhoneQuery.getInstance is called only for its
     * effects, and the returned value is discarded.
     */
    public TaggedHolder(Context appContext, String s) {
        tag = 6;
        this.first = appContext;
        this.second = s;
        PhoneQuery.getInstance(appContext)
                .getClass();
    }

    /**
     * The DRM callbacks share the j1_2 runnable and differ in its last argument and in the extra
     * value they pass.
     */
    @Override
    public void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new j1_2(TaggedHolder.this, w, 1));
        }
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new j1_2(TaggedHolder.this, w, 0));
        }
    }

    /**
     * Scrolls the ViewPager in second to page current with smooth scrolling.
     */
    @Override
    public void n(int current) {
        ((ViewPager) second).setCurrentItem(current, true);
    }

    /**
     * Disconnection is ignored, and nothing here reconnects the billing client.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // do nothing
    }

    /**
     * True when the pager's adapter has at least one page.
     */
    @Override
    public boolean y() {
        final PagerAdapter adapter = ((ViewPager) second).getAdapter();
        yo.k.c(adapter);
        return adapter.getCount() > 0;
    }

    /**
     * Needs first to be the SaveTask and second the QueryPurchasesParams. A response code of 0,
     * the library's OK code, starts an asynchronous purchase query whose results go to a
     * PurchaseListener built on the SaveTask. A null billingClient skips the query silently, and
     * any other code calls onSetupFailed.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        SaveTask billingClientLifecycle = (SaveTask) this.first;

        yo.k.f(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {

            final BillingClient purchaseListener = billingClientLifecycle.billingClient;
            if (purchaseListener != null) {

                final PurchaseListener purchaseListenerProxy = new PurchaseListener(billingClientLifecycle,
                        4);
                purchaseListener.queryPurchasesAsync((QueryPurchasesParams) this.second,
                        purchaseListenerProxy);
            }

        } else {
            billingClientLifecycle.onSetupFailed();
        }
    }

    /**
     * Tag 29: second is a memoized function that, for an FqName, returns the value for the most
     * specific matching name in the map in first, or null. The storage manager caches results per
     * FqName, so each name is resolved once.
     */
    public TaggedHolder(Map map) {

        tag = 29;
        first = map;
        LockBasedStorageManager typeSubstitutionVisitor =
                new LockBasedStorageManager("Java nullability annotation states");
        second = typeSubstitutionVisitor.createMemoizedFunctionWithNullableValues(
                fqName -> FqNamesUtilKt.findValueForMostSpecificFqname((FqName) fqName, (Map) first));
    }

    /**
     * Returns second's v result for data, first's e and a fields, and first itself.
     */
    @Override
    public boolean k(Object data) {

        return ((lm.i_2) this.second).v(data,
                ((lm.f_2) this.first).e, ((lm.f_2) this.first).a,
                (lm.f_2) this.first);
    }

    /**
     * Only tags 18, 26 and 21 have their own text, and every other tag falls back to
     * Object.toString. For tag 18, value "text/plain" with parameters ["charset=utf-8"] gives
     * "text/plain; charset=utf-8".
     */
    @Override
    public String toString() {

        switch (tag) {
            case 18: {
                StringBuilder result = new StringBuilder();
                result.append((String) this.first);
                for (Object parameter : (List<?>) this.second) {
                    result.append("; ");
                    result.append(parameter);
                }
                return result.toString();
            }
            // Prints the Insets in first and second as the lower and upper bounds.
            case 26: {
                return "Bounds{lower=" + (Insets) this.first + " upper=" + (Insets) this.second + "}";
            }
            // Walks from the sentinel's c neighbour back round to the sentinel, printing each key
            // with its number of stored values: two keys holding 2 and 0 values give
            // "GroupedLinkedMap( {k1:2}, {k2:0} )".
            case 21: {
                StringBuilder result = new StringBuilder("GroupedLinkedMap( ");
                boolean hadKeys = false;
                for (q4.c_2 entry = ((q4.c_2) this.first).c; !entry.equals(((q4.c_2) this.first));
                     entry = entry.c) {
                    hadKeys = true;
                    result.append('{');
                    result.append(entry.a);
                    result.append(':');
                    result.append(entry.b != null ? entry.b.size() : 0);
                    result.append("}, ");
                }
                // Drops the trailing ", " after the last entry; with no entries the result is
                // "GroupedLinkedMap(  )".
                if (hadKeys) {
                    result.delete(result.length() - 2, result.length());
                }
                return result.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaPeriodId mediaPeriodId) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new j1_2(this, w, 2));
        }
    }

    /**
     * Returns null when the uri is null, the query throws NullPointerException or the cursor is
     * null. Returns ContactInfo.EMPTY when READ_CONTACTS is not granted or no row matches.
     * lookupNumber treats null as a failed lookup and EMPTY as no match. Otherwise it reads the
     * first row and adds phone details.
     */
    public ContactInfo lookupContactFromUri(
            Uri contactUri) {

        final Context appContext = (Context) this.first;

        if (contactUri == null) {
            Log2.log(3,
                    "ContactInfoHelper.lookupContactFromUri", "uri is null");
            return null;
        }

        if (!PermissionUtils.hasPermission(appContext, "android.permission" +
                ".READ_CONTACTS")) {
            Log2.log(3,
                    "ContactInfoHelper.lookupContactFromUri",
                    "no contact permission, return empty");

            return ContactInfo.EMPTY;
        }

        // From Android N on, and before N for SIP lookups, PHONE_LOOKUP_PROJECTION is used, while
        // older non-SIP lookups use BACKWARD_COMPATIBLE_PROJECTION; either must give the column
        // order readContactInfo reads.
        final boolean supportsEnterpriseContacts =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

        final String[] projection =
                supportsEnterpriseContacts ?
                        PhoneQuery.PHONE_LOOKUP_PROJECTION
                        : (contactUri.getBooleanQueryParameter(
                        ContactsContract.PhoneLookup.QUERY_PARAMETER_SIP_ADDRESS, false) ?
                        PhoneQuery.PHONE_LOOKUP_PROJECTION : PhoneQuery.BACKWARD_COMPATIBLE_PROJECTION);

        final Cursor phoneLookupCursor;
        try {
            phoneLookupCursor = appContext.getContentResolver()
                    .query(contactUri, projection, null, null, null);
        } catch (NullPointerException e) {
            // The provider may throw a NullPointerException.

            Log2.e("ContactInfoHelper.lookupContactFromUri", "phone lookup", e);
            return null;
        }

        if (phoneLookupCursor == null) {
            Log2.log(3,
                    "ContactInfoHelper.lookupContactFromUri", "phoneLookupCursor is null");

            return null;
        }

        // The finally block closes the cursor on every path once it is opened, including the early
        // EMPTY return.
        try {
            if (!phoneLookupCursor.moveToFirst()) {
                return ContactInfo.EMPTY;
            }

            // Column 7 supplies the lookup key.
            final ContactInfo contact =
                    readContactInfo(phoneLookupCursor,
                            phoneLookupCursor.getString(7));

            fillPhoneDetails(appContext, contact);
            return contact;
        } finally {
            phoneLookupCursor.close();
        }
    }

    /**
     * Returns null for an empty number or a failed lookup, a stored contact when one matches, and
     * otherwise a contact built from the number by buildContactFromNumber. Numbers that
     * PhoneNumberHelper.isUriNumber accepts are looked up as SIP addresses first.
     */
    public ContactInfo lookupNumber(String number,
                                    final String ks) {

        if (TextUtils.isEmpty(number)) {
            Log2.log(3,
                    "ContactInfoHelper.lookupNumber", "number is empty");
            return null;
        }
        ContactInfo info;
        if (PhoneNumberHelper.isUriNumber(number)) {
            Log2.log(3,
                    "ContactInfoHelper.lookupNumber", "number is sip");
            info = lookupContactFromUri(buildPhoneLookupUri(number, -1));
            // When the SIP lookup fails or finds nothing, the user part of the address is retried
            // as an ordinary number if isGlobalPhoneNumber accepts it, so an address whose user
            // part is a plain number can still match a stored phone number; otherwise info stays
            // null or EMPTY.
            if (info == null || info == ContactInfo.EMPTY) {
                String username = PhoneNumberHelper.getUsernameFromUriNumber(number);
                if (PhoneNumberUtils.isGlobalPhoneNumber(username)) {
                    info = queryContactByNumber(username, ks);
                }
            }
        } else {
            info = queryContactByNumber(number, ks);
        }
        if (info == null) {
            Log2.log(3,
                    "ContactInfoHelper.lookupNumber", "lookup failed");
            return null;
        }

        // Only EMPTY reaches the fallback, so a missing match still yields a contact carrying the
        // formatted number.
        if ((info != ContactInfo.EMPTY)) {
            return info;
        }

        return buildContactFromNumber(number, ks);
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new i1_2(this, w, loadEventInfo, mediaLoadData, 1));
        }
    }

    /**
     * Scans from the sentinel's d neighbour along d, the side putLruEntry adds new keys to. The
     * first entry holding a value gives up its last value, which is returned. Entries with no
     * values are unlinked and removed from the map, and a() is called on their key. Returns null
     * once the scan gets back to the sentinel.
     */
    public Object removeOldestLruEntry() {

        q4.c_2 cycleHead = (q4.c_2) first;

        q4.c_2 last = cycleHead.d;
        while (!last.equals(cycleHead)) {
            Object removed = null;
            final ArrayList<Object> backingList =
                    last.b;

            final int length;
            if (backingList != null) {
                length = backingList.size();
            } else
                length = 0;

            if (length > 0) {

                final ArrayList<Object> list = last.b;

                removed = list.remove(list.size() - 1);
            }


            if (removed != null) {
                return removed;
            }
            // Clean up linked list
            last.d.c = last.c;
            last.c.d = last.d;

            ((HashMap<q4.h_2, q4.c_2>) second).remove(last.a);
            ((q4.h_2) last.a).a();
            // The removed entry's own links are left as they were, so its d still leads to the
            // next entry to check.
            last = last.d;
        }
        return null;
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception e) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j).post(new j1_2(TaggedHolder.this, w, e, 4));
        }
    }

    /**
     * 0 when the pager has no adapter.
     */
    @Override
    public int getCount() {

        final PagerAdapter adapter = ((ViewPager) second).getAdapter();
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Index of the pager's current page.
     */
    @Override
    public int f() {
        return ((ViewPager) second).getCurrentItem();
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        final Pair<Integer, MediaPeriodId> w = toWindowPair(windowIndex, mediaPeriodId);
        if (w != null) {
            ((HandlerWrapper) ((aj.MediaSourceListEvents) second).j)
                    .post(new k1_2(this, w, mediaLoadData, 0));

        }
    }

    /**
     * Tag 5, used by startWork: first is the WorkManagerImpl and second its TaskExecutor.
     */
    public TaggedHolder(WorkManagerImpl processor,
                        TaskExecutor tarange) {
        tag = 5;
        yo.k.f(processor, "processor");
        yo.k.f(tarange, "workTaskExecutor");
        this.first = processor;
        this.second = tarange;
    }

    /**
     * Tag 21 sets up the grouped LRU state: a sentinel entry with a null key in first and an empty
     * key-to-entry HashMap in second. Every other tag gets two new AtomicLong values instead.
     */
    public TaggedHolder(int tag,
                        byte unused) {
        this.tag = tag;
        switch (tag) {
            case 21:
                this.first = new q4.c_2(null);
                this.second = new HashMap<>();
                return;
            default:
                this.first = new AtomicLong();
                this.second = new AtomicLong();
                return;
        }
    }

    /**
     * Tag 2: first is a copy of the given map, so later changes to the caller's map do not reach
     * it. second is the sorted list of distinct slot values of its MappingInfo entries: slots 3, 1
     * and 3 give [1, 3].
     */
    public TaggedHolder(ArrayMap map) {
        final int i = 2;
        tag = i;

        ArrayMap data = new ArrayMap(0);
        first = data;
        data.putAll((Map) map);
        final ArraySet tagsSet = new ArraySet();
        for (final Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
            tagsSet.add(((MappingInfo) entry.getValue()).slot);
        }

        List<Integer> sortedList = new ArrayList<>(tagsSet);
        Collections.sort(sortedList);
        second = sortedList;
    }

    /**
     * Delegates to DefaultMediaCodecAdapterFactory with asynchronous mode forced on, and any
     * exception from it is rethrown to the caller.
     */
    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        String codecName = configuration.codecInfo.name;
        MediaCodecAdapter adapter = null;
        MediaCodec codec = null;
        try {
            // The asynchronous codec adapter is private to the player library: its public factory builds it.
            adapter = new DefaultMediaCodecAdapterFactory().forceEnableAsynchronous().createAdapter(configuration);
            return adapter;
        } catch (Exception e) {
            // Release whatever was created before the failure.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Tag 18, printed by toString as the value followed by "; " and each parameter. A null value
     * is rejected, and null parameters become an empty list so that loop has something to iterate.
     */
    public TaggedHolder(String value, ArrayList parameters) {
        tag = 18;
        if (value == null) {
            throw new IllegalArgumentException("Field value not be null");
        }
        this.first = value;
        this.second = parameters == null ? new ArrayList<>() : parameters;
    }

    /**
     * Tag 12; the ImageView goes into first and the ScrollView into second.
     */
    public TaggedHolder(ConstraintLayout root, ImageView image, ScrollView scroll) {
        tag = 12;
        this.first = image;
        this.second = scroll;
    }

    /**
     * Tag 19: first and second are og.b_2 objects built from the same type, with 0 and 1 as the
     * second argument.
     */
    public TaggedHolder(int type) {
        tag = 19;
        og.b_2 firstSupplier = new og.b_2(type, 0);
        og.b_2 secondSupplier = new og.b_2(type, 1);
        this.first = firstSupplier;
        this.second = secondSupplier;
    }

    /**
     * Tag 23: the pager goes into second, where a, s, n, y, getCount and f read it; first starts
     * null, which s() checks before removing a listener.
     */
    public TaggedHolder(sm.c_2 indicator, ViewPager pager) {
        tag = 23;
        this.second = pager;
    }

    /**
     * Tag 9 for onComplete: first is the number and second the activity.
     */
    public TaggedHolder(SpamNotificationActivity activity, String number, SpamInfo spamInfo) {
        tag = 9;
        this.second = activity;
        this.first = number;
    }

    /**
     * Tag 25: the parser goes into second and an empty Stack into first, which checkStackTop
     * inspects.
     */
    public TaggedHolder(Object parser) {
        tag = 25;
        this.second = parser;
        this.first = new Stack<>();
    }

}
