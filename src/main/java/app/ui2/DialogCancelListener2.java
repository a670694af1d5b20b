/*
 * Runs when the download progress dialog is cancelled. It disposes the subscription in the shared
 * box if one is there, then sets the adapter's playingPosition to this holder's adapter position.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {

    public final Ref.ObjectRef job;
    public final AudioLibraryAdapter owner;
    public final AudioViewHolder holder;

    public DialogCancelListener2(Ref.ObjectRef job, AudioLibraryAdapter owner, AudioViewHolder holder) {
        this.job = job;
        this.owner = owner;
        this.holder = holder;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        Ref.ObjectRef disposableHolder = this.job;
        // If the box is still empty when the dialog is cancelled, nothing is disposed and the
        // request keeps running.
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) disposableHolder.element;
        if (disposable != null) {
            disposable.dispose();
        }
        int c = this.holder.getAdapterPosition();
        AudioLibraryAdapter audioLibraryAdapter = this.owner;
        audioLibraryAdapter.playingPosition = c;
    }
}
