/*
 * Writes a slice of the merge screen's loaded sound to a new file on a background thread. It tries
 * AAC first and falls back to WAV if the AAC write throws. It then re-opens the written file with
 * SoundFile.create as a check. Every outcome is posted as a runnable to the merge's handler, so
 * the UI work runs on that handler's thread. The merge's handler must be set before the thread
 * starts, because each exit path reads it and throws if it is missing.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Handler;

import app.clicks.MultiCallback;
import app.imageload.DispatchTask;
import com.ringdroid.soundfile.SoundFile;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioVideoMerge;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class AudioExportThread extends Thread {

   public static final int RESULT_OK;
   /**
    * The length written is endMs - startMs. For example, 2000 and 5000 give a start of 2000 and a
    * length of 3000.
    */
   public final int endMs;

   public final AudioVideoMerge merge;


   /**
    * Passed unchanged to AudioMergeResultRunnable when the export succeeds.
    */
   public final int resultCode;


   public final int startMs;

   static {
      RESULT_OK = 0;
   }

   public AudioExportThread(AudioVideoMerge merge, int startMs, int endMs, int resultCode) {
      this.merge = merge;
      this.startMs = startMs;
      this.endMs = endMs;
      this.resultCode = resultCode;
   }


   @Override
   public final void run() {
      int end = this.endMs;
      int start = this.startMs;
      AudioVideoMerge mMerge = this.merge;
      // A null path means no usable file name was found for the extension; that case posts action
      // 4 and writes nothing.
      String path = AudioVideoMerge.findAvailableFilePath(mMerge, ".aac");
      Handler handler;
      Dialog dialog;
      SoundFile soundFile;

      if (path == null) {
         MergeActionRunnable noAacPath = new MergeActionRunnable(mMerge, 4);
         handler = mMerge.handler;
         if (handler == null) {
            // A null handler means the Kotlin property was never initialized; this call throws, so
            // the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mHandler");
            throw null;
         }

         handler.post(noAacPath);
         return;
      }

      File aacFile = new File(path);
      try {
         soundFile = mMerge.soundFile;
         // A null soundFile throws here, inside the try, so it also takes the WAV fallback path.
         Intrinsics.checkNotNull(soundFile);
         soundFile.writeFile(aacFile, start, end - start);
      } catch (Exception aacError) {
         // Deletes the partial AAC file so that a failed attempt leaves no broken file behind.
         if (aacFile.exists()) {
            aacFile.delete();
         }

         StringWriter stackTrace = new StringWriter();
         aacError.printStackTrace(new PrintWriter(stackTrace));
         // Fall back to a WAV file when the AAC export fails.
         path = AudioVideoMerge.findAvailableFilePath(mMerge, ".wav");
         if (path == null) {
            // Action 5 reports that no WAV path was available, as distinct from action 4 for AAC.
            MergeActionRunnable noWavPath = new MergeActionRunnable(mMerge, 5);
            handler = mMerge.handler;
            if (handler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mHandler");
               throw null;
            }

            handler.post(noWavPath);
            return;
         }

         File wavFile = new File(path);

         try {
            soundFile = mMerge.soundFile;
            Intrinsics.checkNotNull(soundFile);
            soundFile.writeWavFile(wavFile, start, end - start);
         } catch (Exception wavError) {
            // The progress dialog is dismissed before the error is reported, so the UI is not left
            // waiting.
            dialog = mMerge.progressDialog;
            if (dialog != null) {
               dialog.dismiss();
            }

            if (wavFile.exists()) {
               wavFile.delete();
            }

            CharSequence message;
            // Only this exact message selects the out-of-space text; any other failure, including
            // a null message, gets the generic write error.
            if (wavError.getMessage() != null && Intrinsics.areEqual(wavError.getMessage(), "No space left on device")) {
               message = mMerge.getResources().getText(R.string.no_space_error);
               Intrinsics.checkNotNull(message);
            } else {
               message = mMerge.getResources().getText(R.string.write_error);
               Intrinsics.checkNotNull(message);
            }

            // Hands the exception and the chosen message to DispatchTask with action 6, to be
            // shown on the handler's thread.
            DispatchTask errorTask = new DispatchTask(mMerge, wavError, message, 6);
            handler = mMerge.handler;
            if (handler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mHandler");
               throw null;
            }

            handler.post(errorTask);
            return;
         }
      }

      try {
         // At this point path names whichever file was written, AAC or WAV. Re-reading it confirms
         // that the output decodes before success is reported.
         SoundFile.create(path, new MultiCallback(8));
      } catch (Exception createError) {
         dialog = mMerge.progressDialog;
         if (dialog != null) {
            dialog.dismiss();
         }

         createError.printStackTrace();
         // Action 1 reports a failure that happened after a file was already written. The written
         // file is not deleted here.
         AudioMergeErrorRunnable errorRunnable = new AudioMergeErrorRunnable(mMerge, createError, 1);
         handler = mMerge.handler;
         if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandler");
            throw null;
         }

         handler.post(errorRunnable);
         return;
      }

      // Success hands the final path and resultCode to the merge screen.
      AudioMergeResultRunnable resultRunnable = new AudioMergeResultRunnable(mMerge, path, this.resultCode);
      handler = mMerge.handler;
      if (handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mHandler");
         throw null;
      }

      handler.post(resultRunnable);
   }
}
