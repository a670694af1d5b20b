package app.missedcall;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task.DispatchingClickListener;

/**
 * The call log: all calls, or only those of one type (3 = missed), newest first. Without the
 * call-log permission it shows a button to the app's settings.
 */
public class CallLogFragment extends Fragment implements CallLogAdapter.ActionModeListener {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** The call type shown, or -1 for every call. */
    public int callTypeFilter = -1;
    /** At most this many rows; 0 for no limit. */
    public int logLimit;
    public CallLogAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public View modalView;
    public ImageView selectAllIcon;
    public boolean allSelected;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Told when the call log changed underneath; the list is read again. */
    public final InvalidationListener invalidationListener = invalidated -> mainHandler.post(this::refreshData);

    /** Told when the call log data is no longer current. */
    public interface InvalidationListener {
        void onInvalidated(Boolean invalidated);
    }

    public CallLogFragment() {
    }

    public CallLogFragment(int callTypeFilter, int logLimit) {
        Bundle args = new Bundle();
        args.putInt("filter_type", callTypeFilter);
        args.putInt("log_limit", logLimit);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            callTypeFilter = getArguments().getInt("filter_type", -1);
            logLimit = getArguments().getInt("log_limit", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_log_fragment, container, false);
        recyclerView = view.findViewById(R.id.call_log_list);
        emptyView = view.findViewById(R.id.call_log_empty);
        modalView = view.findViewById(R.id.call_log_multi_select_bar);
        selectAllIcon = view.findViewById(R.id.call_log_select_all_icon);
        int activityType = getActivity() instanceof DialtactsActivity ? 2 : 1;
        adapter = new CallLogAdapter(requireActivity(), this, this, activityType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.call_log_permission_button).setOnClickListener(new DispatchingClickListener(this, 2));
        selectAllIcon.setOnClickListener(v -> {
            allSelected = !allSelected;
            // Select all puts every row of the log into the selection; tapping it off clears it.
            adapter.selectedItems.clear();
            Cursor cursor = adapter.cursor;
            if (allSelected && cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    String itemUri = CallLog.Calls.CONTENT_URI.buildUpon().appendPath(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls._ID)))).build().toString();
                    adapter.selectedItems.put(CallLogAdapter.getSelectionKey(itemUri), itemUri);
                } while (cursor.moveToNext());
            }
            updateSelectAllState();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        super.onDestroyView();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Reads the call log off the main thread and shows it. */
    public void refreshData() {
        if (getContext() == null || adapter == null) {
            return;
        }
        boolean permitted = hasPermission();
        getView().findViewById(R.id.call_log_permission_button).setVisibility(permitted ? View.GONE : View.VISIBLE);
        if (!permitted) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        final android.content.ContentResolver resolver = requireContext().getContentResolver();
        final String selection = callTypeFilter == -1 ? null : CallLog.Calls.TYPE + " = ?";
        final String[] args = callTypeFilter == -1 ? null : new String[]{String.valueOf(callTypeFilter)};
        final String order = CallLog.Calls.DEFAULT_SORT_ORDER + (logLimit > 0 ? " LIMIT " + logLimit : "");
        EXECUTOR.execute(() -> {
            Cursor cursor;
            try {
                cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, selection, args, order);
            } catch (RuntimeException e) {
                cursor = null;
            }
            final Cursor result = cursor;
            mainHandler.post(() -> {
                if (adapter == null || getView() == null) {
                    if (result != null) {
                        result.close();
                    }
                    return;
                }
                adapter.changeCursor(result);
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            });
        });
    }

    /** Marks the shown missed calls as read and drops their notification badge. */
    public void updateMissedCalls() {
        if (getContext() == null || !hasPermission()) {
            return;
        }
        final android.content.ContentResolver resolver = requireContext().getContentResolver();
        EXECUTOR.execute(() -> {
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.IS_READ, 1);
            values.put(CallLog.Calls.NEW, 0);
            try {
                resolver.update(CallLog.Calls.CONTENT_URI, values,
                        CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.IS_READ + " = ?",
                        new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "0"});
            } catch (RuntimeException e) {
                // Without write access the calls stay unread.
            }
        });
    }

    /** Shows or hides the multi-select bar above the list. */
    public void setModalVisible(boolean visible) {
        if (modalView != null) {
            modalView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Brings the select-all check mark, and the rows with it, in line with allSelected. */
    public void updateSelectAllState() {
        if (selectAllIcon == null) {
            return;
        }
        selectAllIcon.setImageDrawable(requireActivity().getDrawable(allSelected
                ? R.drawable.ic_check_mark_blue_24dp : R.drawable.ic_empty_check_mark_white_24dp));
        if (adapter != null) {
            adapter.selectAllMode = allSelected;
            adapter.allSelected = allSelected;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActionModeToggled(boolean active) {
        setModalVisible(active);
    }
}
