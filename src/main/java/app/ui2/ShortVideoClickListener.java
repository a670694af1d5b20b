/*
 * Handles clicks on ShortVideoDialogActivity views, with mode choosing the action. Mode 0 goes
 * back, and modes 1 and 3 launch the app named by appPackage when it is set. Mode 2 checks the URL
 * field and passes its text to VideoLinkHandler. Any other mode opens WebviewShortsHowItWorks with
 * the app's display name.
 */
package app.ui2;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;
import app.dispatch2.VideoLinkHandler;
import com.aldevan.solsavel.view.ShortVideoDialogActivity;
import com.aldevan.solsavel.view.WebviewShortsHowItWorks;
import kotlin.jvm.internal.Intrinsics;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int mode;
    public final ShortVideoDialogActivity activity;

    public ShortVideoClickListener(ShortVideoDialogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = ShortVideoDialogActivity.DEFAULT_VALUE;
        ShortVideoDialogActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null appPackage makes the click do nothing.
                String str = activity.appPackage;
                if (str != null) {
                    activity.launchApp(str);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String str2 = null;
                EditText editText = activity.findViewById(R.id.edtShortVideoUrl);
                if (editText != null) {
                    // Clears any earlier error before checking, so a corrected entry no longer
                    // shows the old message.
                    editText.setError(null);
                }
                EditText editText2 = editText;
                Editable text = editText2 != null ? editText2.getText() : null;
                if (text != null) {
                    str2 = text.toString();
                }
                // Null or empty text sets an error. Whitespace-only text has a length above zero
                // and is submitted. Without the field the text counts as empty, and no error can be
                // shown.
                if (str2 == null || str2.length() <= 0) {
                    TextView editText3 = editText;
                    if (editText3 != null) {
                        editText3.setError("Please enter url");
                        return;
                    }
                    return;
                }
                // A new VideoLinkHandler is built on each click and gets the activity's
                // lifecycleScope, which is cancelled when the activity is destroyed.
                new VideoLinkHandler(activity, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity)).handleUrl(str2);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String str3 = activity.appPackage;
                // Mode 3 repeats mode 1 exactly.
                if (str3 != null) {
                    activity.launchApp(str3);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, (Class<?>) WebviewShortsHowItWorks.class);
                // The name goes under the extra key shortvideoappname; a null appDisplayName is
                // stored as a null extra.
                intent.putExtra("shortvideoappname", activity.appDisplayName);
                activity.startActivity(intent);
                return;
        }
    }
}
