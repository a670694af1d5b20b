package app.missedcall;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The confirm button of the "delete selected calls" dialog: deletes each selected call-log row,
 * then ends selection mode and reads the log again.
 */
public final class AnswerFragment implements DialogInterface.OnClickListener {
    public final CallLogAdapter adapter;
    public final SparseArray<String> selection;

    public AnswerFragment(CallLogAdapter adapter, SparseArray<String> selection) {
        this.adapter = adapter;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ContentResolver resolver = adapter.activity.getContentResolver();
        final SparseArray<String> rows = selection;
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            for (int i = 0; i < rows.size(); i++) {
                try {
                    resolver.delete(Uri.parse(rows.valueAt(i)), null, null);
                } catch (RuntimeException e) {
                    // Without write access the row stays.
                }
            }
            adapter.activity.runOnUiThread(() -> {
                if (adapter.actionMode != null) {
                    adapter.actionMode.finish();
                }
                adapter.refresh();
            });
        });
        executor.shutdown();
        dialog.dismiss();
    }
}
