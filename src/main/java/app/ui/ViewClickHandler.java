/*
 * Dispatches a click to one of thirty actions picked by caseId, each casting target to the object
 * that case expects and acting on it. Most actions close a screen through onBackPressed or finish.
 * Some open another activity or a settings page, some clear or toggle text fields, and others show
 * or dismiss dialogs. The listener holds nothing beyond its two final fields, so every click
 * re-reads the target's current fields.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import app.ui2.PermissionListener;
import app.ui2.SelectContactsFragment;

import app.videolist.VideoListFragment;
import app.ui.callbacks.ReferralDashboardFragment;

import answer.sms.VideoAnswerFragment;
import answer.sms.SpamReportFragment;
import tasks.d_2;
import tasks.j_2;
import tasks.v_2;
import app.prefs.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.aldevan.solsavel.incallui.ManageConferenceActivity;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.settings.EasterEggsActivity;
import com.aldevan.solsavel.view.AudioLibrary;
import com.aldevan.solsavel.view.FacebookAdPopup;
import com.aldevan.solsavel.view.IntroScreen;
import com.aldevan.solsavel.view.PurchaseStatusDialog;
import com.aldevan.solsavel.view.SendFeedbackActivity;
import com.aldevan.solsavel.view.ServerMaintenance;
import com.aldevan.solsavel.view.WebviewShortsHowItWorks;
import com.aldevan.solsavel.view.WelcomeScreenActivity;
import com.aldevan.solsavel.view.calendarevents.ViewAllAlarmVideos;
import com.aldevan.solsavel.view.categoriesSectionedView.ViewAllVideosCategory;
import com.aldevan.solsavel.view.dashboard.DashCampaignsActivity;
import com.aldevan.solsavel.view.dashboard.DashGalleryActivity;
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity;
import com.aldevan.solsavel.view.dashboard.ShortAppsActivity;
import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;
import com.aldevan.solsavel.view.onboarding.OnboardingMenuActivity;
import com.aldevan.solsavel.view.referralmodule.ReferralHelpStepsActivity;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;
import com.aldevan.solsavel.view.welvoRia.LoginActivity;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;

// One listener class serves many screens; caseId selects the handler to run.
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch; numbers 0 to 28 have their own case, and anything else runs the
     * AutoCompleteTextView branch.
     */
    public final int caseId;
    /**
     * Its real type must match caseId, because each branch casts it without a check; a mismatch
     * throws ClassCastException on click, not at construction.
     */
    public final Object target;

    public ViewClickHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            // Cases 0, 6, 8, 11, 15 to 18, 25 and 27 leave their screen through onBackPressed, so
            // any back handling the activity defines still runs.
            case 0:
                ViewAllAlarmVideos alarmVideos = (ViewAllAlarmVideos) this.target;
                int alarmVideosFlags = ViewAllAlarmVideos.NO_FLAGS;
                // checkNotNullParameter throws a NullPointerException naming this$0 when target is
                // null, so the back call is never reached.
                Intrinsics.checkNotNullParameter(alarmVideos, "this$0");
                alarmVideos.onBackPressed();
                return;
            case 1:
                // Cases 1, 2, 22 and 28 call finish directly, which bypasses onBackPressed.
                AudioLibrary audioLibrary = (AudioLibrary) this.target;
                int audioLibraryFlags = AudioLibrary.NO_FLAGS;
                Intrinsics.checkNotNullParameter(audioLibrary, "this$0");
                audioLibrary.finish();
                return;
            case 2:
                FacebookAdPopup adPopup = (FacebookAdPopup) this.target;
                boolean popupShowing = FacebookAdPopup.isPopupShowing;
                adPopup.finish();
                return;
            case 3:
                // Here target is a PermissionListener, and the activity it holds opens the
                // settings.
                IntroScreen introScreen = ((PermissionListener) this.target).activity;
                String[] permissions = IntroScreen.STORAGE_PERMISSIONS;
                introScreen.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", introScreen.getPackageName(), null));
                // Request code 222 identifies this return in IntroScreen's result handling; the
                // Uri names this app's package, so the settings page opens on its details.
                introScreen.startActivityForResult(intent, 222);
                return;
            case 4:
                PurchaseStatusDialog purchaseDialog = (PurchaseStatusDialog) this.target;
                int purchaseDialogFlags = PurchaseStatusDialog.NO_FLAGS;
                Intrinsics.checkNotNullParameter(purchaseDialog, "this$0");
                // -1 is Activity.RESULT_OK, set before finish so the caller receives it.
                purchaseDialog.setResult(-1);
                purchaseDialog.finish();
                return;
            case 5:
                SelectContactsFragment contactsFragment = (SelectContactsFragment) this.target;
                // Focus leaves the search view even when searchText is null and no text is
                // cleared.
                contactsFragment.searchView.clearFocus();
                TextView textView = contactsFragment.searchText;
                if (textView != null) {
                    textView.setText("");
                    return;
                }
                return;
            case 6:
                SendFeedbackActivity feedbackActivity = (SendFeedbackActivity) this.target;
                int feedbackFlags = SendFeedbackActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                feedbackActivity.onBackPressed();
                return;
            case 7:
                ServerMaintenance maintenance = (ServerMaintenance) this.target;
                int maintenanceFlags = ServerMaintenance.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(maintenance, "this$0");
                maintenance.finish();
                // The activity finishes and its task also moves to the back, so the user returns
                // to whatever was behind the app.
                maintenance.moveTaskToBack(true);
                return;
            case 8:
                WebviewShortsHowItWorks howItWorks = (WebviewShortsHowItWorks) this.target;
                int howItWorksFlags = WebviewShortsHowItWorks.NO_FLAGS;
                Intrinsics.checkNotNullParameter(howItWorks, "this$0");
                howItWorks.onBackPressed();
                return;
            case 9:
                WelcomeScreenActivity welcomeActivity = (WelcomeScreenActivity) this.target;
                int welcomeFlags = WelcomeScreenActivity.NO_FLAGS;
                // Each PreferenceStore is built fresh from the activity; both flags default to
                // false, so a first run starts onboarding.
                PreferenceStore onboardingPrefs = new PreferenceStore(welcomeActivity);
                // true ^ flag is the negation of flag. Routing goes to onboarding until
                // onboardingDoneKey is set, then to the onboarding menu until
                // onboardingMenuDoneKey is set, and otherwise to DialtactsActivity.
                if (true ^ onboardingPrefs.preferences.getBoolean(onboardingPrefs.onboardingDoneKey, false)) {
                    welcomeActivity.startActivity(new Intent(welcomeActivity, NewOnBoardingActivity.class));
                } else {
                    PreferenceStore menuPrefs = new PreferenceStore(welcomeActivity);
                    if (true ^ menuPrefs.preferences.getBoolean(menuPrefs.onboardingMenuDoneKey, false)) {
                        welcomeActivity.startActivity(new Intent(welcomeActivity, OnboardingMenuActivity.class));
                    } else {
                        welcomeActivity.startActivity(new Intent(welcomeActivity, DialtactsActivity.class));
                    }
                }
                PreferenceStore welcomePrefs = new PreferenceStore(welcomeActivity);
                SharedPreferences.Editor editor = welcomePrefs.preferences.edit();
                // welcomeShownKey is marked only after the next screen is started, and apply
                // writes it in the background rather than blocking the click.
                editor.putBoolean(welcomePrefs.welcomeShownKey, true);
                editor.apply();
                // finish comes last, after the flag write is queued, so the welcome screen leaves
                // the back stack.
                welcomeActivity.finish();
                return;
            case 10:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                Intrinsics.checkNotNullParameter(videoListFragment, "this$0");
                // The expand_search extra is set to true for the category screen to read.
                videoListFragment.startActivity(new Intent(videoListFragment.getActivity(), ViewAllVideosCategory.class).putExtra("expand_search", true));
                return;
            case 11:
                ViewAllVideosCategory videosCategory = (ViewAllVideosCategory) this.target;
                int videosCategoryFlags = ViewAllVideosCategory.NO_FLAGS;
                Intrinsics.checkNotNullParameter(videosCategory, "this$0");
                videosCategory.onBackPressed();
                return;
            // A WebDialog target is cancelled, not dismissed, so its cancel handling runs.
            case 12:
                ((WebDialog) this.target).cancel();
                return;
            case 13:
                // The dialog and the clicked view are passed unchanged to DeviceAuthCancel.f0.
                com.facebook.login.DeviceAuthCancel.f0((DeviceAuthDialog) this.target, view);
                return;
            case 14:
                com.google.android.material.datepicker.MaterialDatePicker picker = (com.google.android.material.datepicker.MaterialDatePicker) this.target;
                // The picker keeps its confirm listeners to itself: each is told the selection,
                // then the picker closes.
                try {
                    // getDeclaredField needs the exact private field name in the Material
                    // library's MaterialDatePicker; if it is absent, the NoSuchFieldException is
                    // rethrown as IllegalStateException and the picker stays open.
                    java.lang.reflect.Field listeners = com.google.android.material.datepicker.MaterialDatePicker.class.getDeclaredField("onPositiveButtonClickListeners");
                    listeners.setAccessible(true);
                    // Each registered listener gets the picker's current selection, in the set's
                    // iteration order.
                    for (Object listener : (java.util.Set<?>) listeners.get(picker)) {
                        ((com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener) listener).onPositiveButtonClick(picker.getSelection());
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // Dismissal comes only after every listener has run without a reflective error.
                picker.dismiss();
                return;
            case 15:
                DashCampaignsActivity campaignsActivity = (DashCampaignsActivity) this.target;
                int campaignsFlags = DashCampaignsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(campaignsActivity, "this$0");
                campaignsActivity.onBackPressed();
                return;
            case 16:
                DashGalleryActivity galleryActivity = (DashGalleryActivity) this.target;
                int galleryFlags = DashGalleryActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                galleryActivity.onBackPressed();
                return;
            case 17:
                DashVideoLibraryActivity videoLibraryActivity = (DashVideoLibraryActivity) this.target;
                int videoLibraryFlags = DashVideoLibraryActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(videoLibraryActivity, "this$0");
                videoLibraryActivity.onBackPressed();
                return;
            case 18:
                ShortAppsActivity shortAppsActivity = (ShortAppsActivity) this.target;
                int shortAppsFlags = ShortAppsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(shortAppsActivity, "this$0");
                shortAppsActivity.onBackPressed();
                return;
            case 19:
                d_2 clearTextDelegate = (d_2) this.target;
                // Nothing happens when the EditText is null, and p is called only after the text
                // has been cleared.
                EditText editText = clearTextDelegate.i;
                if (editText != null) {
                    // getText can return null, so clear runs only on a real Editable.
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.p();
                    return;
                }
                return;
            // Case 20 only forwards the click to t on the j_2 target.
            case 20:
                ((j_2) this.target).t();
                return;
            case 21:
                v_2 passwordDelegate = (v_2) this.target;
                TextView passwordField = passwordDelegate.f;
                if (passwordField != null) {
                    // The selection end is read before the transformation changes and restored
                    // afterwards so the cursor keeps its place; getSelectionEnd gives -1 when
                    // there is no selection, and that value is not restored.
                    int selectionEnd = passwordField.getSelectionEnd();
                    TextView currentField = passwordDelegate.f;
                    // A field showing masked text switches to plain text by removing the
                    // transformation; any other state, plain text included, gets the password
                    // mask.
                    if (currentField != null && (currentField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.p();
                    return;
                }
                return;
            case 22:
                ManageConferenceActivity conferenceActivity = (ManageConferenceActivity) this.target;
                int conferenceFlags = ManageConferenceActivity.NO_FLAGS;
                conferenceActivity.finish();
                return;
            case 23:
                VideoAnswerFragment answerFragment = (VideoAnswerFragment) this.target;
                // The report dialog opens only when the report options string is set; with null
                // options the click does nothing.
                String options = answerFragment.reportConfig.options;
                if (options != null) {
                    SpamReportFragment reportDialog = new SpamReportFragment();
                    Bundle bundle = new Bundle();
                    // The options string travels in the arguments bundle under the key options.
                    bundle.putString("options", options);
                    reportDialog.setArguments(bundle);
                    // phoneNumber is set on the dialog directly, not through the bundle, so it is
                    // not part of the saved arguments.
                    reportDialog.phoneNumber = answerFragment.callInfo.number;
                    answerFragment.reportDialog = reportDialog;
                    reportDialog.show(answerFragment.getChildFragmentManager(), null);
                    SpamReportFragment shownDialog = answerFragment.reportDialog;
                    shownDialog.getClass();
                    // The answer fragment is set as the dialog's callback, and the dialog is kept
                    // in reportDialog so the fragment can reach it later.
                    shownDialog.callback = answerFragment;
                    return;
                }
                return;
            case 24:
                SpamReportFragment closingDialog = (SpamReportFragment) this.target;
                Intrinsics.checkNotNullParameter(closingDialog, "this$0");
                closingDialog.dismiss();
                return;
            case 25:
                EasterEggsActivity easterEggsActivity = (EasterEggsActivity) this.target;
                int easterEggsFlags = EasterEggsActivity.defaultCode;
                Intrinsics.checkNotNullParameter(easterEggsActivity, "this$0");
                easterEggsActivity.onBackPressed();
                return;
            case 26:
                ReferralDashboardFragment referralFragment = (ReferralDashboardFragment) this.target;
                Intrinsics.checkNotNullParameter(referralFragment, "this$0");
                // Opens the login screen from the referral fragment, with the intent built from
                // the fragment's host activity.
                referralFragment.startActivity(new Intent(referralFragment.getActivity(), LoginActivity.class));
                return;
            case 27:
                ReferralHelpStepsActivity helpStepsActivity = (ReferralHelpStepsActivity) this.target;
                int helpStepsFlags = ReferralHelpStepsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(helpStepsActivity, "this$0");
                helpStepsActivity.onBackPressed();
                return;
            case 28:
                RewardListActivity rewardListActivity = (RewardListActivity) this.target;
                int rewardListFlags = RewardListActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(rewardListActivity, "this$0");
                rewardListActivity.finish();
                return;
            default:
                // Here target is a Kotlin Ref.ObjectRef, the box used for a captured local
                // variable, so element is read at click time and may have been set or replaced
                // after this listener was made.
                Ref.ObjectRef autoDenomination = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(autoDenomination, "$autoDenomination");
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) autoDenomination.element;
                // A null element means the view is not yet set, and the click does nothing.
                if (autoCompleteTextView != null) {
                    autoCompleteTextView.showDropDown();
                    return;
                }
                return;
        }
    }
}
