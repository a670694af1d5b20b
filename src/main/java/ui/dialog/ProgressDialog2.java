/*
 * A Dialog shown in one of three modes. Mode 0 is a full-screen transparent progress layout built
 * directly from an activity. Mode 1 is a cancelable centered HUD with an optional message and a
 * frame-animated spinner. Mode 2 is a full-screen saving screen with a fixed message and a pulsing
 * icon. The factory methods build, show and return modes 1 and 2, and onWindowFocusChanged starts
 * each mode's animation once the window has focus.
 */
package ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

public final class ProgressDialog2 extends Dialog {
  public final int mode;
  private ObjectAnimator sizeChanger;

  public ProgressDialog2(AppCompatActivity context) {
    super(context);
    mode = 0;
    View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
    // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView or the platform
    // throws.
    requestWindowFeature(1);
    // -1 is MATCH_PARENT in both directions, and the transparent ColorDrawable below lets the
    // layout cover the screen without a frame.
    getWindow().setLayout(-1, -1);
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    setCancelable(false);
    setContentView(view);
  }

  /**
   * Only stores the theme and mode; the factory methods supply the content view afterwards.
   */
  public ProgressDialog2(int theme, Context context, int mode) {
    super(context, theme);
    this.mode = mode;
  }

  public static ProgressDialog2 showProgress(
      Context context, String message, DialogInterface.OnCancelListener cancelListener) {
    ProgressDialog2 dialog = new ProgressDialog2(R.style.ProgressHUD, context, 1);
    dialog.setTitle("");
    dialog.setContentView(R.layout.progress_hud);
    // message must be non-null; an empty one hides the message view with 8, View.GONE.
    if (message.length() == 0) {
      dialog.findViewById(R.id.message).setVisibility(8);
    } else {
      ((TextView) dialog.findViewById(R.id.message)).setText(message);
    }
    dialog.setCancelable(true);
    dialog.setOnCancelListener(cancelListener);
    // 17 is Gravity.CENTER; it and the 0.2 dim are written into the same attributes object, and
    // setAttributes applies both.
    dialog.getWindow().getAttributes().gravity = 17;
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.dimAmount = 0.2f;
    dialog.getWindow().setAttributes(lp);
    dialog.show();
    return dialog;
  }

  public static ProgressDialog2 showSaving(
      EditorScreen context, EditorScreen cancelListener) {
    ProgressDialog2 dialog2 =
        new ProgressDialog2(
            android.R.style.Theme_Black_NoTitleBar_Fullscreen, context, 2);
    dialog2.setTitle("");
    dialog2.setContentView(R.layout.progress_hud_save);
    TextView tvMessage = (TextView) dialog2.findViewById(R.id.message);
    TextView tvProgressPercentage =
        (TextView) dialog2.findViewById(R.id.progress_percent);
    String message = "Please Wait... \n Your Video is getting ready.";
    tvMessage.setText(message);
    dialog2.setCancelable(true);
    dialog2.setOnCancelListener(cancelListener);
    dialog2.getWindow().getAttributes().gravity = 17;
    WindowManager.LayoutParams lp = dialog2.getWindow().getAttributes();
    lp.dimAmount = 0.2f;
    dialog2.getWindow().setAttributes(lp);
    dialog2.show();
    return dialog2;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Mode 1 starts its animation on each focus change, mode 2 only once; both skip the superclass
    // call.
    switch (mode) {
      case 1:
        {
          ImageView spinner = (ImageView) findViewById(R.id.spinnerProgress);
          ((AnimationDrawable) spinner.getDrawable()).start();
          break;
        }

      case 2:
        {
          // Reusing the stored animator keeps later focus changes from stacking new animations.
          if (sizeChanger != null) {
            break;
          }
          PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2F);
          PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2F);
          ImageView changingIconView = (ImageView) findViewById(R.id.spinnerImageView);
          sizeChanger =
              ObjectAnimator.ofPropertyValuesHolder(changingIconView, scaleX, scaleY);
          sizeChanger.setDuration(310L);
          // -1 repeats forever and mode 2 reverses each pass, so the icon swings between normal
          // size and 1.2x every 310 ms.
          sizeChanger.setRepeatCount(-1);
          sizeChanger.setRepeatMode(2);
          sizeChanger.start();
          break;
        }

      default:
        super.onWindowFocusChanged(hasFocus);
        break;
    }
  }
}
