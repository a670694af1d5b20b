/*
 * Handles clicks in EditTextDialogFragment. Action 0 just dismisses the dialog. Any other action
 * reads the edit text as a topic. An empty or missing topic shows a validation error on the field,
 * focuses it and keeps the dialog open. A non-empty topic is passed to the fragment's callback, if
 * one is set, and the dialog is dismissed.
 */
package app.ui2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.holder2.EditTextDialogBinding;
import com.aldevan.solsavel.ringtone.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TopicDialogClickListener implements View.OnClickListener {
   public final int action;
   public final EditTextDialogFragment owner;

   public TopicDialogClickListener(EditTextDialogFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      EditTextDialogFragment fragment = this.owner;
      EditText input;
      Editable text;
      Function1 callback;
      String topic;
      View focusView;
      EditText errorInput;
      switch(this.action) {
      case 0:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dismiss();
         break;
      default:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         EditTextDialogBinding binding = fragment.getBinding();
         // The fragment's binding must exist when a click arrives; checkNotNull throws otherwise.
         Intrinsics.checkNotNull(binding);
         input = (EditText)binding.editText;
         // A missing edit text, or missing text, leaves topic null, which is then handled as an
         // empty topic.
         if (input != null) {
            text = input.getText();
         } else {
            text = null;
         }

         if (text != null) {
            topic = text.toString();
         } else {
            topic = null;
         }

         binding = fragment.getBinding();
         Intrinsics.checkNotNull(binding);
         TextView clearedView = (EditText)binding.editText;
         if (clearedView != null) {
            // Clears any earlier error before validating, so a corrected entry no longer shows it.
            clearedView.setError((CharSequence)null);
         }

         // Only length is checked, with no trimming, so a topic of two spaces passes.
         if (topic != null && topic.length() != 0) {
            callback = fragment.getCallback();
            // With no callback set, the topic is dropped, but the dialog is still dismissed.
            if (callback != null) {
               binding = fragment.getBinding();
               Intrinsics.checkNotNull(binding);
               EditText currentInput = (EditText)binding.editText;
               if (currentInput != null) {
                  // The text is read again from the field, which gives the same value that was
                  // just validated.
                  text = currentInput.getText();
               } else {
                  text = null;
               }

               if (text != null) {
                  topic = text.toString();
               } else {
                  topic = null;
               }

               callback.invoke(topic);
            }
         } else {
            binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            errorInput = (EditText)binding.editText;
            if (errorInput != null) {
               errorInput.setError((CharSequence)fragment.getString(R.string.topic_validation));
            }

            binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            focusView = (EditText)binding.editText;
            if (focusView != null) {
               focusView.requestFocus();
            }
            // Returning here skips the dismiss, so the user can correct the entry.
            return;
         }

         // Runs only when the topic passed.
         fragment.dismiss();
      }

   }
}
