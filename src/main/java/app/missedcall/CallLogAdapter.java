package app.missedcall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.common.dialog.CallSubjectDialog;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.voicemail.VoicemailPlaybackLayout;
import com.aldevan.solsavel.ringtone.calldetails.CallDetailsActivity;

import java.util.Map;

import app.analytics.EventLogger;
import app.blocking.ReportSender;
import app.dispatch.SwitchableCallback;
import app.gpu.GpuListenerAdapter;
import app.logging.Log2;
import app.logging.Loggers;
import app.task.DispatchingClickListener;
import call.CallInfo;
import voicemail.SelectionTracker;

/**
 * The rows of the call log: one per call, newest first. A tap expands a row; in selection mode a
 * tap checks it, and the checked rows can be deleted together.
 */
public class CallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told when selection mode starts or ends. */
    public interface ActionModeListener {
        void onActionModeToggled(boolean active);
    }

    public final Activity activity;
    public final Context context;
    public final CallLogFragment fragment;
    public final ActionModeListener actionModeListener;
    /** The host screen; a DialtactsActivity when activityType is 2. */
    public final Object dialtactsHost;
    public final int activityType;
    public final SparseArray<String> selectedItems = new SparseArray<>();
    public ActionMode actionMode;
    public SelectionTracker tracker;
    public boolean allSelected;
    public boolean allDeselected;
    public boolean selectAllMode;
    public boolean deselectAllMode;
    public int expandedPosition = -1;
    public long expandedRowId = -1L;
    public Cursor cursor;
    /** The block / report-spam dialogs of the rows; made with the first row. */
    public SpamReportHelper spamReportHelper;

    public CallLogAdapter(Activity activity, CallLogFragment fragment, ActionModeListener listener, int activityType) {
        this.activity = activity;
        this.context = activity;
        this.fragment = fragment;
        this.actionModeListener = listener;
        this.dialtactsHost = activity;
        this.activityType = activityType;
    }

    /** The key a row's call URI is selected under. */
    public static int getSelectionKey(String itemUri) {
        return Uri.parse(itemUri).hashCode();
    }

    public static void logCallDetails(String number, CallInfo callInfo, Map<String, String> details) {
        Log2.log(4, "CallLogAdapter.logCallDetails", "number: %s, details: %s", number == null ? null : "xxx", details);
    }

    public EventLogger getMetrics() {
        return Loggers.get(activity);
    }

    public void changeCursor(Cursor newCursor) {
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    /** Reads the call log again. */
    public void refresh() {
        fragment.refreshData();
    }

    public void reload() {
        refresh();
    }

    /** A dialog on a row closed: the rows are redrawn. */
    public void dismiss() {
        notifyDataSetChanged();
    }

    public void selectItem(CallLogViewHolder holder) {
        selectedItems.put(getSelectionKey(holder.itemUri), holder.itemUri);
        notifyDataSetChanged();
        fragment.updateSelectAllState();
    }

    public void deselectItem(CallLogViewHolder holder, int key) {
        selectedItems.remove(key);
        notifyDataSetChanged();
        fragment.updateSelectAllState();
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_log_list_item, parent, false);
        CallLogViewHolder holder = new CallLogViewHolder(view);
        view.setTag(holder);
        view.setOnClickListener(new DispatchingClickListener(this, 1));
        view.setOnLongClickListener(v -> startSelection(holder));
        holder.actionButtonView = view.findViewById(R.id.call_log_actions);
        if (spamReportHelper == null) {
            spamReportHelper = new SpamReportHelper((FragmentActivity) activity,
                    ((FragmentActivity) activity).getSupportFragmentManager(), this, new ReportSender(activity));
        }
        holder.spamReporter = spamReportHelper;
        for (int id : new int[]{R.id.call_log_call_button, R.id.call_log_details_button, R.id.call_log_note_button,
                R.id.call_log_block_button, R.id.call_log_not_spam_button}) {
            view.findViewById(id).setOnClickListener(button -> onRowAction(holder, button.getId()));
        }
        VoicemailPlaybackLayout playback = view.findViewById(R.id.voicemail_playback_layout);
        playback.playButton.setOnClickListener(button -> play(playback));
        return holder;
    }

    /** A voicemail row's play button: plays its voicemail (fetched first when missing) or pauses it; another one playing pauses. */
    public void play(VoicemailPlaybackLayout playback) {
        if (playback.tracker == null) {
            playback.tracker = new SelectionTracker(activity, playback.uri);
            playback.tracker.view = playback;
        }
        if (tracker != null && tracker != playback.tracker) {
            tracker.pausePlayback(false);
        }
        tracker = playback.tracker;
        if (tracker.isPlaying()) {
            tracker.pausePlayback(false);
        } else {
            tracker.resumePlayback();
        }
    }

    /** An expanded row's actions, for the row's number. */
    public void onRowAction(CallLogViewHolder holder, int id) {
        if (id == R.id.call_log_call_button) {
            activity.startActivity(((ViewTag) holder.actionButtonView.getTag()).a(activity));
        } else if (id == R.id.call_log_details_button) {
            activity.startActivity(new Intent(activity, CallDetailsActivity.class)
                    .putExtra(CallDetailsActivity.EXTRA_NUMBER, holder.number)
                    .putExtra(CallDetailsActivity.EXTRA_CAN_REPORT_CALLER_ID, holder.callInfo.isContact));
        } else if (id == R.id.call_log_note_button) {
            activity.startActivity(new Intent(activity, CallSubjectDialog.class).putExtra(CallSubjectDialog.ARG_NUMBER, holder.number));
        } else if (id == R.id.call_log_block_button) {
            new SwitchableCallback(holder, 7).onComplete();
        } else if (id == R.id.call_log_not_spam_button) {
            new GpuListenerAdapter(holder, 7).onComplete();
        }
    }

    /** A long press on a row of the home's call log starts selection mode with that row selected. */
    public boolean startSelection(CallLogViewHolder holder) {
        if (actionMode != null || !(dialtactsHost instanceof DialtactsActivity) || holder.itemUri == null) {
            return false;
        }
        activity.startActionMode(new ActionModeCallback(this));
        selectItem(holder);
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        CallLogViewHolder holder = (CallLogViewHolder) viewHolder;
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
        String number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
        int type = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));
        long date = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
        holder.rowId = id;
        holder.number = number;
        holder.displayNumber = number;
        holder.countryIso = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.COUNTRY_ISO));
        holder.callType = type;
        holder.callIds = new long[]{id};
        holder.itemUri = CallLog.Calls.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
        holder.callInfo = new CallInfo(number, 0);
        holder.callInfo.isContact = name != null;

        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.call_log_name)).setText(name != null && !name.isEmpty() ? name : number);
        ((TextView) row.findViewById(R.id.call_log_details)).setText(
                context.getResources().getStringArray(R.array.call_log_types)[Math.max(0, Math.min(type, 7))]
                        + " \u00b7 " + DateUtils.getRelativeTimeSpanString(date));
        row.setActivated(selectedItems.get(getSelectionKey(holder.itemUri)) != null);
        holder.actionButtonView.setTag(new ServiceIntentAction(number, 0));
        int voicemail = cursor.getColumnIndex(CallLog.Calls.VOICEMAIL_URI);
        String voicemailUri = type == CallLog.Calls.VOICEMAIL_TYPE && voicemail >= 0 ? cursor.getString(voicemail) : null;
        ((VoicemailPlaybackLayout) row.findViewById(R.id.voicemail_playback_layout)).setVoicemail(voicemailUri == null ? null : Uri.parse(voicemailUri));
        holder.setExpanded(id == expandedRowId);
    }
}
