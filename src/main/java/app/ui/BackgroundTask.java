/*
 * Runs one of several unrelated background jobs chosen by taskType, with owner holding the object
 * each kind casts to and reads from or reports to. doInBackground does the work off the main
 * thread, and its return value reaches onPostExecute, while onPreExecute and onProgressUpdate
 * drive a progress dialog for the download kinds. Kinds 0 and 8 download a URL to a file path.
 * Kind 0 reports bytes, and kind 8, which has no case of its own in doInBackground, reports a
 * percentage through the default branch. Other kinds read the call log, voicemail and contacts,
 * refresh launcher shortcuts, or crop a page. The taskType must match the owner and argument types
 * its case casts to.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import android.util.Log;
import app.dialer.ContactShortcutIcon;
import crop.CropFragment;
import app.holder.TaggedHolder;
import app.holder2.EditorProgressRef;
import app.media.parse.TaggedDelegate;
import app.missedcall.LastCallQuery;
import app.shortcuts.ContactsProjection;
import app.shortcuts.DialerShortcut;
import app.shortcuts.ShortcutBuilders;
import shortcuts.ContactEntry;
import answer.sms.DispatchRunnable;
import answer.sms.VideoAnswerFragment;
import app.video3.FavouriteVideoFragment;
import app.dispatch.SwitchableCallback;
import app.logging.Log2;
import ui.dialog.ProgressDialog2;
import voicemail.SelectionTracker;
import voicemail.VoicemailContentObserver;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.dialpad.DialpadFragment;
import com.aldevan.solsavel.ringtone.shortcuts.PeriodicJobService;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask extends AsyncTask {
    /**
     * Selects the branch in every callback; a kind with no case in a method falls to that method's
     * default branch.
     */
    public final int taskType;
    /**
     * Cast per kind to an activity, fragment, service, context, tracker, observer, or a holder
     * whose target field is read.
     */
    public final Object owner;

    /**
     * The boolean is ignored and data stays null, so this form suits every kind except 9.
     */
    public BackgroundTask(int taskType, Object obj, boolean z) {
        this.taskType = taskType;
        this.owner = obj;
    }

    /**
     * Same as the three-argument form, with the owner first; data stays null.
     */
    public BackgroundTask(Object obj, int taskType) {
        this.taskType = taskType;
        this.owner = obj;
    }

    /** The second object of the four-argument form: kind 9 takes the crop corners. */
    public Object data;

    /**
     * The only constructor that sets data; the boolean is ignored.
     */
    public BackgroundTask(int taskType, Object obj, Object data, boolean z) {
        this.taskType = taskType;
        this.owner = obj;
        this.data = data;
    }

    /**
     * Dispatches on taskType; whatever a case returns, including a caught IOException, is handed
     * to onPostExecute on the main thread.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        int hasSource;
        String str;
        switch (this.taskType) {
            case 0:
                // Copies the varargs into a String[], so callers may pass any Object[] holding
                // strings; index 0 is the source URL and index 1 the destination path.
                String[] aurl = Arrays.copyOf(objArr, objArr.length, String[].class);
                Intrinsics.checkNotNullParameter(aurl, "strings");
                try {
                    URL url = new URL(aurl[0]);
                    URLConnection openConnection = url.openConnection();
                    openConnection.connect();
                    // The dialog maximum is the reported length in bytes, which is -1 when the
                    // server sends none; progress for this kind is the running byte count, not a
                    // percentage.
                    int contentLength = openConnection.getContentLength();
                    ProgressDialog progressDialog = ((CalendarEventsActivity) this.owner).progressDialog;
                    if (progressDialog != null) {
                        progressDialog.setMax(contentLength);
                    }
                    // The body comes from url.openStream, a second request after the connection
                    // used above for the length.
                    try (InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                         OutputStream output = new FileOutputStream(aurl[1])) {
                    byte[] bArr = new byte[1024];
                    int total = 0;
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            output.close();
                            break;
                        }
                        // Example: reads of 1024, 1024 and 952 bytes publish "1024", "2048" and
                        // "3000", the string form that onProgressUpdate parses back to an int.
                        total += read;
                        String[] strArr = new String[1];
                        strArr[0] = "" + total;
                        publishProgress(strArr);
                        output.write(bArr, 0, read);
                    }
                    }
                } catch (IOException e) {
                    // Errors are logged and the exception is returned, so onPostExecute does not
                    // hand on the file.
                    Log.e("Error....", e.toString());
                    return e;
                }
                return null;
            case 1:
                // Each pass overwrites lastNumber, so only the last query's context decides the
                // result; an empty argument list returns the empty string.
                LastCallQuery[] params = (LastCallQuery[]) objArr;
                String lastNumber = "";
                for (LastCallQuery getLastOutgoingCall : params) {
                    lastNumber = CallLog.Calls.getLastOutgoingCall(getLastOutgoingCall.context);
                }
                return lastNumber;
            case 2:
                VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) this.owner;
                try {
                    // A RuntimeException while reading or formatting the caller's number is
                    // printed, and the lookup below still runs with a null number.
                    String callerNumber = videoAnswerFragment.callInfo.number;
                    str = VideoAnswerFragment.formatNumber(videoAnswerFragment.getActivity(), callerNumber);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    str = null;
                }
                return videoAnswerFragment.databaseHelper.getAnswerVideoURLFromNumber(str);
            case 3:
                SelectionTracker tracker = (SelectionTracker) this.owner;
                // Reads only the package that owns the voicemail row, so the fetch broadcast can
                // be aimed at it.
                Cursor query = tracker.context.getContentResolver().query(tracker.voicemailUri, new String[]{"source_package"}, null, null, null);
                try {
                    if (query != null && query.moveToFirst()) {
                        hasSource = 1;
                    } else {
                        hasSource = 0;
                    }
                    String sourcePackage;
                    if (hasSource == 0) {
                        Log2.warn("VoicemailPlaybackPresenter.requestContent", "mVoicemailUri does not return a SOURCE_PACKAGE");
                        // With no row the package stays null, and setPackage(null) sends the
                        // broadcast without a package restriction.
                        sourcePackage = null;
                    } else {
                        sourcePackage = query.getString(0);
                    }
                    Intent fetchVoicemailIntent = new Intent("android.intent.action.FETCH_VOICEMAIL", tracker.voicemailUri);
                    fetchVoicemailIntent.setPackage(sourcePackage);
                    Log2.println(4, "VoicemailPlaybackPresenter.requestContent", "Sending ACTION_FETCH_VOICEMAIL to " + sourcePackage);
                    tracker.context.sendBroadcast(fetchVoicemailIntent);
                } catch (Throwable t) {
                    if (query != null) {
                        try {
                            query.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                    }
                    throw t;
                }
                if (query != null) {
                    query.close();
                }
                return null;
            case 4:
                VoicemailContentObserver voicemailContentObserver = (VoicemailContentObserver) this.owner;
                // onPostExecute reads this Boolean to decide whether the voicemail content is
                // ready to load.
                return Boolean.valueOf(SelectionTracker.hasContent(voicemailContentObserver.presenter, voicemailContentObserver.voicemailUri));
            case 5:
                // The job parameters passed to execute come back as the result, so onPostExecute
                // can finish the job; at least one must be passed.
                JobParameters[] jobParameters = (JobParameters[]) objArr;
                Log2.enterBlock("RefreshShortcutsTask.doInBackground");
                Context context = (PeriodicJobService) this.owner;
                ContactShortcutIcon iconFactory = new ContactShortcutIcon(context, 2);
                Log2.enterBlock("DynamicShortcuts.updateIcons");
                // 0 is PackageManager.PERMISSION_GRANTED; without contact access the dynamic
                // shortcuts are left as they are.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0) {
                    ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService("shortcut");
                    // Room for dynamic shortcuts is the per-activity limit minus the manifest
                    // ones. For example, a limit of 5 with 1 manifest shortcut rebuilds at most 4.
                    // setDynamicShortcuts replaces the whole dynamic set, so any beyond that are
                    // dropped.
                    int maxShortcuts = shortcutManager.getMaxShortcutCountPerActivity() - shortcutManager.getManifestShortcuts().size();
                    ArrayList updatedShortcuts = new ArrayList<>();
                    int count = 0;
                    for (ShortcutInfo info : shortcutManager.getDynamicShortcuts()) {
                        // Each rebuilt shortcut keeps its id, intent, labels and rank; only the
                        // icon is regenerated from the contact behind its lookup URI.
                        updatedShortcuts.add(ShortcutBuilders.createBuilder(context, info.getId()).setIntent(info.getIntent())
                                .setShortLabel(info.getShortLabel()).setLongLabel(info.getLongLabel())
                                .setRank(info.getRank())
                                .setIcon(iconFactory.createContactIcon(DialerShortcut.buildLookupUri(info), info.getShortLabel().toString(), info.getId()))
                                .build());
                        if (++count >= maxShortcuts) {
                            break;
                        }
                    }
                    Log2.println(4, "DynamicShortcuts.updateIcons", "updating %d shortcut icons", updatedShortcuts.size());
                    shortcutManager.setDynamicShortcuts(updatedShortcuts);
                } else {
                    Log2.println(4, "DynamicShortcuts.updateIcons", "no contact permissions");
                }
                // Pinned-only shortcuts are checked next against the current contact rows, under
                // their own permission check.
                TaggedHolder pinnedShortcuts = new TaggedHolder(21, context, new ContactShortcutIcon(context, 2), false);
                Log2.enterBlock("PinnedShortcuts.refresh");
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
                    Log2.println(4, "PinnedShortcuts.refresh", "no contact permissions");
                } else {
                    ArrayList<String> disabledIds = new ArrayList<>();
                    ArrayMap pinnedUpdates = new ArrayMap<>();
                    for (ShortcutInfo info : context.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                        // Manifest and dynamic shortcuts are skipped; the dynamic ones were
                        // handled above.
                        if (info.isDeclaredInManifest() || info.isDynamic()) {
                            continue;
                        }
                        String id = info.getId();
                        Uri uri = DialerShortcut.buildLookupUri(info);
                        // The shortcut id serves as the contact lookup key, as the DialerShortcut
                        // built below shows.
                        Cursor cursor = context.getContentResolver().query(uri, ContactsProjection.projection, null, null, null);
                        try {
                            if (cursor != null && cursor.moveToNext()) {
                                long contactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                if (id == null) {
                                    throw new NullPointerException("Null lookupKey");
                                }
                                String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
                                if (displayName == null) {
                                    throw new NullPointerException("Null displayName");
                                }
                                // Rank -1 is passed for pinned shortcuts; needsUpdate, given the
                                // pinned info, decides whether an update is queued.
                                DialerShortcut shortcut = new DialerShortcut(contactId, id, displayName, -1);
                                if (shortcut.needsUpdate(info)) {
                                    Log2.println(4, "PinnedShortcuts.refresh", "contact updated");
                                    // createShortcuts reads the updates as ContactEntry.
                                    pinnedUpdates.put(info.getId(), new ContactEntry(shortcut.contactId, shortcut.lookupKey, shortcut.displayName, shortcut.rank));
                                }
                            } else {
                                // A lookup with no row, or a null cursor, marks the shortcut
                                // disabled rather than removing it.
                                Log2.println(4, "PinnedShortcuts.refresh", "contact disabled");
                                disabledIds.add(info.getId());
                                // A null cursor skips the close below; a non-null cursor with no
                                // row falls through to it.
                                if (cursor == null) {
                                    continue;
                                }
                            }
                        } catch (Throwable t) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable suppressed) {
                                    t.addSuppressed(suppressed);
                                }
                            }
                            throw t;
                        }
                        cursor.close();
                    }
                    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                    String disabledMessage = context.getResources().getString(R.string.dialer_shortcut_disabled_message);
                    // Disabling and updating are each batched into one call after the loop, and
                    // each is skipped when it has nothing to do.
                    if (!disabledIds.isEmpty()) {
                        shortcutManager.disableShortcuts((List) disabledIds, (CharSequence) disabledMessage);
                    }
                    // updateShortcuts returns false when the app is rate limited; that is only
                    // logged, and the updates are not retried here.
                    if (!pinnedUpdates.isEmpty() && !shortcutManager.updateShortcuts(pinnedShortcuts.createShortcuts(pinnedUpdates))) {
                        Log2.println(4, "PinnedShortcuts.applyDelta", "shortcutManager rate limited.");
                    }
                }
                return jobParameters[0];
            case 6:
                // Reports a call to a number as use of the shortcut whose id is that contact's
                // lookup key, the same id form kind 5 relies on.
                String number = ((String[]) objArr)[0];
                Context context2 = (Context) this.owner;
                String foundLookupKey = null;
                if (ContextCompat.checkSelfPermission(context2, "android.permission.READ_CONTACTS") != 0) {
                    Log2.println(4, "ShortcutUsageReporter.queryForLookupKey", "No contact permissions");
                } else {
                    // The number is URI-encoded before being appended to the phone lookup filter
                    // URI; only the first matching row's lookup key is used.
                    Cursor cursor2 = context2.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"lookup"}, null, null, null);
                    if (cursor2 != null) {
                        try {
                            if (cursor2.moveToNext()) {
                                foundLookupKey = cursor2.getString(cursor2.getColumnIndex("lookup"));
                            }
                        } catch (Throwable t) {
                            try {
                                cursor2.close();
                            } catch (Throwable suppressed) {
                                t.addSuppressed(suppressed);
                            }
                            throw t;
                        }
                        cursor2.close();
                    }
                }
                String lookupKey = foundLookupKey;
                // No permission, no match and an empty key all end here without reporting
                // anything.
                if (TextUtils.isEmpty(lookupKey)) {
                    return null;
                }
                Log2.println(4, "ShortcutUsageReporter.backgroundLogUsage", "%s", lookupKey);
                ((ShortcutManager) context2.getSystemService("shortcut")).reportShortcutUsed(lookupKey);
                return null;
            case 7:
                // Kind 7 does no background work; the fixed string only meets the String cast in
                // onPostExecute.
                Object target = ((TaggedDelegate) this.owner).target;
                return "You are at PostExecute";
            // Needs the four-argument constructor; the returned Uri goes to showPage in
            // onPostExecute.
            case 9:
                // The page cropped to the four corners, kept as an image.
                return ((CropFragment) this.owner).cropPage((Map<Integer, PointF>) this.data);
            default:
                // Used by kind 8 and any other kind without a case. The arguments must already be
                // a String[], URL first and destination path second, or the cast fails.
                String[] aurl2 = (String[]) objArr;
                try {
                    File outputFile = new File(aurl2[1]);
                    URL url = new URL(aurl2[0]);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                         OutputStream output = new FileOutputStream(aurl2[1])) {
                    byte[] buffer = new byte[1024];
                    long downloaded = 0;
                    while (true) {
                        int read = input.read(buffer);
                        // Stops on a read of 0 as well as at end of stream.
                        if (read <= 0) {
                            output.close();
                            break;
                        }
                        downloaded += read;
                        String[] progress = new String[1];
                        // The percentage is computed in long arithmetic, so large byte counts do
                        // not overflow before the division; for example, 524288 of 2097152 bytes
                        // gives 25.
                        progress[0] = "" + ((downloaded * 100) / ((long) contentLength));
                        publishProgress(progress);
                        output.write(buffer, 0, read);
                    }
                    }
                } catch (IOException e) {
                    Log.e("Error....", e.toString());
                    return e;
                }
                return null;
        }
    }

    /**
     * Runs on the main thread with doInBackground's result; kinds 3 and 6 need no follow-up and
     * take the default branch.
     */
    @Override // android.os.AsyncTask
    public void onPostExecute(Object obj) {
        SelectionTracker selectionTracker;
        switch (this.taskType) {
            case 0:
                Dialog dialog = ((CalendarEventsActivity) this.owner).progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null result means the download finished without an IOException; the file is
                // handed on only when isDownloadPending is false.
                if (obj == null && !((CalendarEventsActivity) this.owner).isDownloadPending) {
                    VideoBean videoBean = ((CalendarEventsActivity) this.owner).videoBean;
                    ((CalendarEventsActivity) this.owner).onVideoDownloaded((Uri) null, ((CalendarEventsActivity) this.owner).filePath, videoBean != null ? videoBean.name : null);
                    return;
                }
                return;
            case 1:
                String str = (String) obj;
                // For this kind the owner is a SwitchableCallback wrapping the dialpad fragment; a
                // result for a detached fragment is dropped.
                DialpadFragment dialpadFragment = (DialpadFragment) ((SwitchableCallback) this.owner).target;
                if (dialpadFragment.getActivity() != null) {
                    dialpadFragment.lastNumberDialed = str;
                    dialpadFragment.updateDialButtons();
                    return;
                }
                return;
            case 2:
                String str2 = (String) obj;
                super.onPostExecute(str2);
                VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) this.owner;
                if (videoAnswerFragment.getActivity() != null) {
                    // This already runs on the main thread, so runOnUiThread runs the
                    // DispatchRunnable at once with the looked-up URL.
                    videoAnswerFragment.getActivity().runOnUiThread(new DispatchRunnable(0, this, str2));
                    return;
                }
                return;
            case 4:
                if (((Boolean) obj).booleanValue()) {
                    selectionTracker = ((VoicemailContentObserver) this.owner).presenter;
                    // getAndSet(false) lets only the first ready result unregister the observer
                    // and start loading, even if several checks complete.
                    if (selectionTracker.context != null && ((VoicemailContentObserver) this.owner).registered.getAndSet(false)) {
                        selectionTracker.context.getContentResolver().unregisterContentObserver((VoicemailContentObserver) this.owner);
                        selectionTracker.setContentReady(true);
                        selectionTracker.loadContent();
                        return;
                    }
                }
                return;
            case 5:
                JobParameters jobParameters = (JobParameters) obj;
                Log2.enterBlock("RefreshShortcutsTask.onPostExecute");
                ((PeriodicJobService) this.owner).jobFinished(jobParameters, false);
                return;
            case 7:
                super.onPostExecute((String) obj);
                // Once the target is set, the dialog is dismissed and the editor's onResume is
                // called directly; a null target leaves both alone.
                EditorProgressRef ref = (EditorProgressRef) ((TaggedDelegate) this.owner).target;
                if (ref != null) {
                    ((ProgressDialog2) ref.dialog).dismiss();
                    ((EditorScreen) ref.screen).onResume();
                    return;
                }
                return;
            case 8:
                ((FavouriteVideoFragment) this.owner).progressDialog.dismiss();
                // The file is handed on only after a download without an IOException, while the
                // fragment is still added and isDownloadPending is false.
                if (obj == null && ((FavouriteVideoFragment) this.owner).isAdded() && !((FavouriteVideoFragment) this.owner).isDownloadPending) {
                    ((FavouriteVideoFragment) this.owner).onVideoDownloaded((String) null, ((FavouriteVideoFragment) this.owner).filePath);
                    return;
                }
                return;
            case 9:
                ((CropFragment) this.owner).showPage((Uri) obj);
                return;
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    /**
     * Runs on the main thread before doInBackground; only the download kinds 0 and 8 prepare a
     * dialog.
     */
    @Override // android.os.AsyncTask
    public void onPreExecute() {
        switch (this.taskType) {
            case 0:
                super.onPreExecute();
                // For kind 0 each dialog step is null-checked, so a missing dialog just skips the
                // UI; kind 8 below calls its dialog without a check.
                Dialog dialog = ((CalendarEventsActivity) this.owner).progressDialog;
                if (dialog != null) {
                    dialog.setTitle("Downloading Video...");
                }
                ProgressDialog progressDialog = ((CalendarEventsActivity) this.owner).progressDialog;
                if (progressDialog != null) {
                    // Determinate mode lets setProgress fill the bar against the max set in
                    // doInBackground.
                    progressDialog.setIndeterminate(false);
                }
                Dialog dialog2 = ((CalendarEventsActivity) this.owner).progressDialog;
                if (dialog2 != null) {
                    dialog2.show();
                    return;
                }
                return;
            case 7:
                super.onPreExecute();
                return;
            case 8:
                super.onPreExecute();
                ((FavouriteVideoFragment) this.owner).progressDialog.setTitle("Downloading Video...");
                ((FavouriteVideoFragment) this.owner).progressDialog.setIndeterminate(false);
                ((FavouriteVideoFragment) this.owner).progressDialog.show();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Receives the strings passed to publishProgress, on the main thread.
     */
    @Override // android.os.AsyncTask
    public void onProgressUpdate(Object[] objArr) {
        switch (this.taskType) {
            case 0:
                String[] values = (String[]) objArr;
                Intrinsics.checkNotNullParameter(values, "values");
                super.onProgressUpdate(Arrays.copyOf(values, values.length));
                String str = values[0];
                if (str != null) {
                    ProgressDialog progressDialog = ((CalendarEventsActivity) this.owner).progressDialog;
                    if (progressDialog != null) {
                        // Kind 0 sends raw byte counts, so the bar fills against the byte length
                        // set as the max.
                        progressDialog.setProgress(Integer.parseInt(str));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Kind 7 expects Integer values and only passes them to the base class.
                Integer[] progress = (Integer[]) objArr;
                super.onProgressUpdate(progress);
                Object target = ((TaggedDelegate) this.owner).target;
                return;
            case 8:
                String[] values2 = (String[]) objArr;
                super.onProgressUpdate(values2);
                ((FavouriteVideoFragment) this.owner).progressDialog.setProgress(Integer.parseInt(values2[0]));
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }
}
