/*
 * Runs one of several dialog actions, chosen by kind, with target and payload cast to the types
 * that branch expects, so kind must match the objects supplied. Kinds 0, 1, 3 and 4 stop a
 * download for different screens, delete the partial file, and reset and close that screen's
 * progress display. Kind 2 records a preference flag and then asks the presenter for permissions.
 * Any other kind, including the 5 set by the second constructor, starts a voice call for the given
 * call's number and phone account.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telecom.PhoneAccountHandle;

import app.actions2.CallButtonPresenter;
import app.call.VideoCallHandler;
import app.executor.TaskExecutor;
import call.Call2;
import app.logging.Log2;
import app.common.ConfigPrefs;
import disconnect.DisconnectHandler;
import app.video3.FavouriteVideoFragment;

import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

// Shared dialog button handler; kind selects which screen's action runs.
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogActionListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The DisconnectHandler argument is not stored. Kind 5 has no case of its own and so reaches
     * the default branch, with the Context as target and the call as payload.
     */
    public DialogActionListener(DisconnectHandler host, Context context, Call2 call) {
        this(5, context, call);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                CalendarEventsActivity calendarEventsActivity = (CalendarEventsActivity) this.target;
                File file = (File) this.payload;
                int classId = CalendarEventsActivity.CLASS_ID;
                // Each of this screen's download workers is cancelled, if present, before its file
                // is removed. cancel(true) also allows the AsyncTask's thread to be interrupted.
                TaskExecutor taskExecutor = calendarEventsActivity.taskExecutor;
                if (taskExecutor != null) {
                    taskExecutor.cancel();
                }
                AsyncTask asyncTask = calendarEventsActivity.asyncTask;
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                }
                if (file.exists()) {
                    try {
                        // The canonical path is deleted, and an IOException from resolving it is
                        // only printed. The progress reset below runs either way.
                        file.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ProgressDialog progressDialog = calendarEventsActivity.progressDialog;
                if (progressDialog != null) {
                    // Progress is zeroed before dismissing so the dialog starts from 0 if it is
                    // shown again.
                    progressDialog.setProgress(0);
                }
                ProgressDialog progressDialog2 = calendarEventsActivity.progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                VideoCallHandler videoCallHandler = (VideoCallHandler) this.target;
                File file2 = (File) this.payload;
                // For this kind, the handler's config, target and attachment fields are cast to
                // the executor, the task and the progress dialog.
                TaskExecutor taskExecutor2 = (TaskExecutor) videoCallHandler.config;
                if (taskExecutor2 != null) {
                    taskExecutor2.cancel();
                }
                AsyncTask asyncTask2 = (AsyncTask) videoCallHandler.target;
                if (asyncTask2 != null) {
                    asyncTask2.cancel(true);
                }
                if (file2.exists()) {
                    try {
                        file2.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ProgressDialog progressDialog3 = (ProgressDialog) videoCallHandler.attachment;
                if (progressDialog3 != null) {
                    progressDialog3.setProgress(0);
                }
                ProgressDialog progressDialog4 = (ProgressDialog) videoCallHandler.attachment;
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                    break;
                }
                break;
            }
            case 2: {
                CallButtonPresenter callButtonPresenter = (CallButtonPresenter) this.target;
                SharedPreferences sharedPreferences = (SharedPreferences) this.payload;
                // The flag is written with apply, which saves in the background, before
                // permissions are requested.
                sharedPreferences.edit().putBoolean("recording_warning_presented", true).apply();
                callButtonPresenter.requestPermissions();
                return;
            }
            case 3: {
                CampaignsDetailsActivity campaignsDetailsActivity = (CampaignsDetailsActivity) this.target;
                File file3 = (File) this.payload;
                int classId = CampaignsDetailsActivity.CLASS_ID;
                // This screen has only an executor to cancel; no AsyncTask is stopped here.
                TaskExecutor taskExecutor3 = campaignsDetailsActivity.taskExecutor;
                if (taskExecutor3 != null) {
                    taskExecutor3.cancel();
                }
                if (file3.exists()) {
                    try {
                        file3.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ProgressDialog progressDialog5 = campaignsDetailsActivity.progressDialog;
                if (progressDialog5 != null) {
                    progressDialog5.setProgress(0);
                }
                ProgressDialog progressDialog6 = campaignsDetailsActivity.progressDialog;
                if (progressDialog6 != null) {
                    progressDialog6.dismiss();
                    return;
                }
                return;
            }
            case 4: {
                FavouriteVideoFragment favouriteVideoFragment = (FavouriteVideoFragment) this.target;
                File file4 = (File) this.payload;
                TaskExecutor taskExecutor4 = favouriteVideoFragment.downloader;
                if (taskExecutor4 != null) {
                    taskExecutor4.cancel();
                }
                AsyncTask asyncTask3 = favouriteVideoFragment.downloadTask;
                if (asyncTask3 != null) {
                    asyncTask3.cancel(true);
                }
                if (file4.exists()) {
                    try {
                        file4.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Both view-model LiveData values must exist and are set to null. setValue must be
                // called on the main thread, which holds for dialog click callbacks.
                androidx.lifecycle.MutableLiveData progressData = favouriteVideoFragment.viewModel.selection;
                Objects.requireNonNull(progressData);
                progressData.setValue(null);
                androidx.lifecycle.MutableLiveData resultData = favouriteVideoFragment.viewModel.videos;
                Objects.requireNonNull(resultData);
                resultData.setValue(null);
                // Unlike the other kinds, the fragment's progress dialog is not null-checked here,
                // so it must exist by the time this button is pressed.
                favouriteVideoFragment.progressDialog.setProgress(0);
                favouriteVideoFragment.progressDialog.dismiss();
                return;
            }
            default: {
                Context context = (Context) this.target;
                Call2 call = (Call2) this.payload;
                // A null number stays null here instead of becoming the string "null".
                String number = Objects.toString(call.number, null);
                PhoneAccountHandle accountHandle = call.getAccountHandle();
                Log2.logEntry("VideoCallNotAvailablePrompt.makeVoiceCall");
                // The call's phone account handle is attached to the handler before the intent is
                // built, so the new call carries the same account.
                VideoCallHandler videoCallHandler2 = new VideoCallHandler(number, 18);
                videoCallHandler2.payload = accountHandle;
                ConfigPrefs.startCall(context, videoCallHandler2.buildCallIntent());
                return;
            }
        }
    }
}
