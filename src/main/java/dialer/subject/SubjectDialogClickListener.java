/*
 * Handles taps for a call-subject dialog, with one listener per action code fixed at construction.
 * Code 0 toggles the subject history list, 1 hides it if shown, 2 places a call carrying the typed
 * subject and saves the history, and any other code closes the dialog. Every branch reads and
 * changes state held on the dialog itself, such as its history list, subject view and preferences.
 */
package dialer.subject;

import android.content.Intent;
import android.content.SharedPreferences;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aldevan.solsavel.common.dialog.CallSubjectDialog;

import app.call.VideoCallHandler;

import java.util.Iterator;

public final class SubjectDialogClickListener implements View.OnClickListener {
  public final int action;
  public final CallSubjectDialog dialog;

  public SubjectDialogClickListener(CallSubjectDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
          CallSubjectDialog callSubjectDialog = dialog;
          // The soft keyboard is hidden before the list is toggled; flag 2 is
          // InputMethodManager.HIDE_NOT_ALWAYS, and a null service skips this step.
          InputMethodManager inputMethodManager =
                  (InputMethodManager) callSubjectDialog.getSystemService("input_method");
          if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    callSubjectDialog.callSubjectView.getWindowToken(), 2);
          }
          // Visibility 8 is View.GONE, so the list is shown when it is currently gone and hidden
          // in every other state.
          CallSubjectDialog.showHistory(
                  callSubjectDialog, callSubjectDialog.historyList.getVisibility() == 8);
        break;
      }
      case 1: {
          CallSubjectDialog callSubjectDialog = dialog;
          // 0 is View.VISIBLE; when the list is already hidden, this action does nothing.
          if (callSubjectDialog.historyList.getVisibility() == 0) {
            CallSubjectDialog.showHistory(callSubjectDialog, false);
          }
        break;
      }
      case 2: {
        CallSubjectDialog callSubjectDialog = dialog;
        String subject = callSubjectDialog.callSubjectView.getText().toString();
        VideoCallHandler videoCallHandler = new VideoCallHandler(callSubjectDialog.number, 17);
        videoCallHandler.payload = callSubjectDialog.payload;
        videoCallHandler.attachment = subject;

        // The call is placed through TelecomManager from the intent's data URI and extras; the
        // intent itself is never started.
        Intent buildIntent = videoCallHandler.buildCallIntent();
        callSubjectDialog
                .getSystemService(TelecomManager.class)
                .placeCall(buildIntent.getData(), buildIntent.getExtras());

        // The subject is recorded even when empty, and the trim below counts such entries, but the
        // save loop skips them.
        callSubjectDialog.subjectHistory.add(subject);

        // Keep only the five most recent subjects.
        while (callSubjectDialog.subjectHistory.size() > 5) {
          callSubjectDialog.subjectHistory.remove(0);
        }

        SharedPreferences.Editor edit = callSubjectDialog.sharedPreferences.edit();
        Iterator<String> it = callSubjectDialog.subjectHistory.iterator();
        // i counts only saved entries, so the keys stay contiguous: history ["a", "", "b"] saves
        // item0=a, item1=b and a count of 2.
        int i = 0;
        while (it.hasNext()) {
          String item = (String) it.next();
          if (!TextUtils.isEmpty(item)) {
            edit.putString("subject_history_item" + i, item);
            i++;
          }
        }
        edit.putInt("subject_history_count", i);
        // apply() writes asynchronously, so finish() runs without waiting for the preferences to
        // reach storage.
        edit.apply();
        callSubjectDialog.finish();
        break;
      }
      default:
        dialog.finish();
        break;
    }
  }
}
