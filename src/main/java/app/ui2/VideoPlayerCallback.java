/*
 * Works as a Kotlin one-argument callback for videoPlayerActivity, with mode choosing the
 * behavior. Modes 0 and 2 take a videoClickModel and play it. Mode 1, and any other mode, take a
 * Boolean and finish the activity, setting result -1 first only when the Boolean is true.
 */
package app.ui2;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.view.videoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayerCallback extends Lambda implements Function1 {
   public final videoPlayerActivity activity;
   public final int mode;

   public VideoPlayerCallback(videoPlayerActivity activity, int mode) {
      super(1);
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Builds a mode 0 callback, which plays the clicked video.
    */
   public VideoPlayerCallback(CoroutineScope scope, videoPlayerActivity activity) {
      super(1);
      this.mode = 0;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      switch(mode) {
      case 0:
         value = (videoClickModel)value;
         // Throws if the model is null, before playVideo is reached.
         Intrinsics.checkNotNullParameter(value, "videoClickModel");
         videoPlayerActivity.playVideo(this.activity, (videoClickModel)value);
         return Unit.INSTANCE;
      case 1:
         // The argument must be a non-null Boolean; otherwise the cast or the unboxing throws.
         boolean succeeded = ((Boolean)value).booleanValue();
         value = this.activity;
         // -1 is Activity.RESULT_OK. On false, the activity finishes without setting a result
         // here, so any result set earlier is kept.
         if (succeeded) {
            ((Activity)value).setResult(-1);
         }

         ((Activity)value).finish();
         return Unit.INSTANCE;
      case 2:
         value = (videoClickModel)value;
         Intrinsics.checkNotNullParameter(value, "videoClickModel");
         videoPlayerActivity.playVideo(this.activity, (videoClickModel)value);
         return Unit.INSTANCE;
      default:
         // Every mode above 2, such as 3, behaves the same as mode 1.
         boolean finishedOk = ((Boolean)value).booleanValue();
         value = this.activity;
         if (finishedOk) {
            ((Activity)value).setResult(-1);
         }

         ((Activity)value).finish();
         return Unit.INSTANCE;
      }
   }
}
