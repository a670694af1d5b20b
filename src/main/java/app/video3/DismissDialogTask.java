/*
 * Runs one of two actions on a FavouriteVideoFragment, chosen by type. Type 0 opens contact
 * selection, dismisses the set-default dialog, clears the view model's selection and resets the
 * pending-download flag; any other type only resets that flag.
 */
package app.video3;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class DismissDialogTask implements Function0 {
    public final int type;
    public final FavouriteVideoFragment fragment;

    public DismissDialogTask(FavouriteVideoFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                FavouriteVideoFragment owner = this.fragment;
                owner.openSelectContacts();
                owner.setDefaultDialog.dismiss();
                MutableLiveData selection = owner.viewModel.selection;
                // Throws if the view model has no selection LiveData, rather than skipping the
                // reset.
                Objects.requireNonNull(selection);
                selection.setValue(null);
                // Clearing the flag lets the set-default dialog be shown again by
                // VideoSetRunnable.
                owner.isDownloadPending = false;
                return null;
            default:
                this.fragment.isDownloadPending = false;
                return null;
        }
    }
}
