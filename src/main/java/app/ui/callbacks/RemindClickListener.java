/*
 * Click handler for the reminder bottom sheet. Mode 0 sends a referral reminder and any other mode
 * closes the sheet. Before it sends, it checks that the personal message is not empty. It then
 * collects the app version name and three values from the sheet's arguments. The request runs on
 * the io scheduler, its result is observed on the Android main thread, and it is handed to
 * subscribeNewResponse with an r_2 built from this sheet.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.r_2;

import com.aldevan.solsavel.remote.ApiService;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.SubscribeNewResponseKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import databinding.ReminderSheetBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RemindClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Gives access to the sheet's binding, arguments and context; the binding must not be null
     * when mode 0 runs.
     */
    public final ReminderBottomSheet fragment;

    public RemindClickListener(ReminderBottomSheet reminderBottomSheet, int mode) {
        this.mode = mode;
        this.fragment = reminderBottomSheet;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ReminderBottomSheet reminderBottomSheet = this.fragment;
                ReminderSheetBinding alarmVideoPlayerBinding = reminderBottomSheet.binding;
                boolean messageEmpty = true;
                // Throws if the view binding is gone, for example when a click arrives after the
                // view was destroyed.
                Intrinsics.checkNotNull(alarmVideoPlayerBinding);
                // Only a message of length zero counts as empty, so a message of only spaces is
                // still sent.
                if (((EditText) alarmVideoPlayerBinding.edtPersonalMessage).length() != 0) {
                    messageEmpty = false;
                }
                if (messageEmpty) {
                    ReminderSheetBinding alarmVideoPlayerBinding2 = reminderBottomSheet.binding;
                    // On an empty message the field shows an inline error and no request is sent.
                    Intrinsics.checkNotNull(alarmVideoPlayerBinding2);
                    ((EditText) alarmVideoPlayerBinding2.edtPersonalMessage).setError("Enter your message");
                } else {
                    // Stays empty if the package lookup fails, null if any part is missing.
                    String str = "";
                    // Any missing step (context, package name, package manager or package info)
                    // leaves str2 null, and that null then replaces the empty default.
                    try {
                        Context context = reminderBottomSheet.getContext();
                        String str2 = null;
                        if (context != null) {
                            String packageName = context.getPackageName();
                            if (packageName != null) {
                                Context context2 = reminderBottomSheet.getContext();
                                if (context2 != null) {
                                    PackageManager packageManager = context2.getPackageManager();
                                    if (packageManager != null) {
                                        // Flags 0 ask for basic package info only; an unknown
                                        // package throws NameNotFoundException, which is caught
                                        // below so str stays "".
                                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                                        if (packageInfo != null) {
                                            str2 = packageInfo.versionName;
                                        }
                                    }
                                }
                            }
                        }
                        str = str2;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    BaseBundle arguments = reminderBottomSheet.getArguments();
                    // A missing bundle or key gives null, and that null is passed to the API
                    // unchanged.
                    String string = arguments != null ? arguments.getString("user_id") : null;
                    BaseBundle arguments2 = reminderBottomSheet.getArguments();
                    String string2 = arguments2 != null ? arguments2.getString("Referral_ID") : null;
                    BaseBundle arguments3 = reminderBottomSheet.getArguments();
                    String string3 = arguments3 != null ? arguments3.getString("Full_name") : null;
                    ApiService solsaVelApiService = ApiUtils.getSolsaVelApiService();
                    ReminderSheetBinding alarmVideoPlayerBinding3 = reminderBottomSheet.binding;
                    Intrinsics.checkNotNull(alarmVideoPlayerBinding3);
                    // Arguments in order: fixed version, key and format strings, the action name,
                    // user id, app version, referral id, full name and the message text;
                    // subscribeOn moves the network call onto the io thread pool.
                    io.reactivex.Single request = solsaVelApiService.remindRefrralsApi("1.62", "YOUR_API_KEY", "JSON", "REMIND_SOLSAVEL_REFERRAL", string, str, string2, string3, String.valueOf(((EditText) alarmVideoPlayerBinding3.edtPersonalMessage).getText())).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    // Observing on the main thread lets the result callback touch views safely.
                    io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                    SubscribeNewResponseKt.subscribeNewResponse(request.observeOn(mainScheduler), new r_2(reminderBottomSheet, 23));
                    return;
                }
                return;
            default:
                BottomSheetDialogFragment baseDialogFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                // Closes the bottom sheet without sending anything.
                baseDialogFragment.dismiss();
                return;
        }
    }
}
