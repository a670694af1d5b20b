/*
 * Keeps a SelectionDialog's selectedValues set in step with checkbox clicks in a multi-choice
 * dialog, and sets its changed flag when a click really adds or removes a value.
 */
package app.task;

import android.content.DialogInterface;

import java.util.HashSet;

public final class MultiChoiceListener implements
        android.content.DialogInterface.OnMultiChoiceClickListener {
    public final SelectionDialog owner;

    public MultiChoiceListener(SelectionDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean value) {
        HashSet set = this.owner.selectedValues;
        if (value) {
            SelectionDialog selectionDialog = this.owner;
            boolean modified = selectionDialog.changed;
            // add returns false for a value already in the set; OR-ing with the old flag means
            // changed can go from false to true here but never back.
            selectionDialog.changed = set.add(selectionDialog.entryValues[which].toString()) | modified;
        } else {
            SelectionDialog selectionDialog = this.owner;
            boolean modified = selectionDialog.changed;
            // remove returns false when the value was absent, so unchecking an unselected entry
            // leaves changed as it was.
            boolean removed = set.remove(selectionDialog.entryValues[which].toString());
            selectionDialog.changed = removed | modified;
        }
    }
}
