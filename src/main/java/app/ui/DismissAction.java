/*
 * Provides a no-argument Kotlin function that dismisses the InfoDialogFragment it was built with
 * and returns Unit.
 */
package app.ui;

import app.ui2.InfoDialogFragment;

public final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Any int is accepted; values above 10 run the default branch, which also dismisses.
     */
    public final int caseId;
    public final InfoDialogFragment dialog;

    public DismissAction(InfoDialogFragment infoDialogFragment, int caseId) {
        super(0);
        this.caseId = caseId;
        this.dialog = infoDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Every caseId dismisses the same dialog, so the value changes nothing except in case 9,
        // which checks for a null dialog first; the other cases call dismiss directly and throw a
        // NullPointerException on a null dialog.
        switch (this.caseId) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            case 3:
                this.dialog.dismiss();
                break;
            case 4:
                this.dialog.dismiss();
                break;
            case 5:
                this.dialog.dismiss();
                break;
            case 6:
                this.dialog.dismiss();
                break;
            case 7:
                this.dialog.dismiss();
                break;
            case 8:
                this.dialog.dismiss();
                break;
            case 9:
                InfoDialogFragment currentDialog = this.dialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    break;
                }
                break;
            case 10:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        // Unit.INSTANCE is returned because Function0 requires an object result.
        return kotlin.Unit.INSTANCE;
    }
}
