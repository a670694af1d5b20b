/*
 * Runs the call log's multi-select mode for a CallLogAdapter, reading and writing its selection,
 * action mode, all-selected flags and the host's flag. Starting the mode inflates the delete menu
 * and tells the listener and the host. The delete item asks for confirmation on a copy of the
 * selection. Ending the mode clears that state and refreshes the list. Both transitions are
 * announced for accessibility when a view has focus.
 */
package app.missedcall;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.task.DialogClickListener;

import app.events.EventType;
import app.logging.Loggers;
import app.analytics.EventLogger;

import androidx.appcompat.app.AlertDialog.Builder;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

public final class ActionModeCallback implements ActionMode.Callback {
    public final CallLogAdapter owner;

    public ActionModeCallback(CallLogAdapter callLogAdapter) {
        this.owner = callLogAdapter;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        CallLogAdapter callLogAdapter = this.owner;
        SparseArray sparseArray = callLogAdapter.selectedItems;
        Context context = callLogAdapter.activity;
        // Only the delete item is handled, and other items return false. With nothing selected it
        // still returns true but shows no dialog.
        if (menuItem.getItemId() == R.id.action_bar_delete_menu_item) {
            EventLogger logger = Loggers.get(context);
            EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
            logger.getClass();
            if (sparseArray.size() > 0) {
                // The confirm button gets a copy because onDestroyActionMode clears selectedItems,
                // which may happen before the user confirms.
                SparseArray clone = sparseArray.clone();
                Builder builder = new Builder(context, R.style.AlertDialogCustom);
                builder.setCancelable(true);
                // The title's plural form follows the selection count, for example 1 selected item
                // versus 3.
                Builder titledBuilder = builder.setTitle(context.getResources()
                                .getQuantityString(R.plurals.delete_voicemails_confirmation_dialog_title,
                                        sparseArray.size()))
                        .setPositiveButton(R.string.voicemailMultiSelectDeleteConfirm, new AnswerFragment(callLogAdapter, clone));
                // Cancelling the dialog, which setCancelable allows, goes to DialogCancelListener
                // kind 0, and that listener cancels the dialog.
                DialogCancelListener cancelListener = new DialogCancelListener(callLogAdapter, 0);
                titledBuilder.setOnCancelListener(cancelListener);
                titledBuilder.setNegativeButton(R.string.voicemailMultiSelectDeleteCancel, new DialogClickListener(callLogAdapter, 1)).show();
                Loggers.get(context).getClass();
            }
            return true;
        }
        return false;
    }


    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        CallLogAdapter callLogAdapter = this.owner;
        Activity activity = callLogAdapter.activity;
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            String string = activity.getString(R.string.description_entering_bulk_action_mode);
            if (currentFocus != null) {
                currentFocus.announceForAccessibility(string);
            }
        }
        // The adapter keeps this mode until onDestroyActionMode sets it back to null.
        callLogAdapter.actionMode = actionMode;
        actionMode.getMenuInflater().inflate(R.menu.actionbar_delete, menu);
        callLogAdapter.actionModeListener.onActionModeToggled(true);
        ((DialtactsActivity) callLogAdapter.dialtactsHost).inActionMode = true;
        // Returning true lets the action mode start.
        return true;
    }


    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        CallLogAdapter callLogAdapter = this.owner;
        Activity activity = callLogAdapter.activity;
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            String string = activity.getString(R.string.description_leaving_bulk_action_mode);
            if (currentFocus != null) {
                currentFocus.announceForAccessibility(string);
            }
        }
        // Everything the mode set up is undone, so the next mode starts with an empty selection
        // and both all-selected flags false. refresh then redraws the list.
        callLogAdapter.selectedItems.clear();
        callLogAdapter.actionMode = null;
        callLogAdapter.allSelected = false;
        callLogAdapter.allDeselected = false;
        callLogAdapter.actionModeListener.onActionModeToggled(false);
        ((DialtactsActivity) callLogAdapter.dialtactsHost).inActionMode = false;
        callLogAdapter.refresh();
    }


    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The menu never changes after creation, so returning false reports no update.
        return false;
    }


}
