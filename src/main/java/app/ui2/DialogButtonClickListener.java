/*
 * Serves as the click listener for InfoDialogFragment's buttons, with the action code choosing
 * which optional callback runs: 0 calls onCancel, 1 calls onNegative, and any other value calls
 * onPositive.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
   public final int action;
   public final InfoDialogFragment dialog;

   public DialogButtonClickListener(InfoDialogFragment dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InfoDialogFragment fragment = this.dialog;
      Function0 callback;
      switch(this.action) {
      // Cancel runs its callback but does not dismiss the dialog itself.
      case 0:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         callback = fragment.getOnCancel();
         if (callback != null) {
            callback.invoke();
         }
         break;
      case 1:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         callback = fragment.getOnNegative();
         if (callback != null) {
            callback.invoke();
         }

         // The callback runs before dismiss, so it still sees the dialog attached.
         fragment.dismiss();
         break;
      // Every code other than 0 and 1, such as 2, is treated as the positive button.
      default:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         callback = fragment.getOnPositive();
         if (callback != null) {
            callback.invoke();
         }

         fragment.dismiss();
      }

   }
}
