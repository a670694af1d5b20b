/*
 * Permission onboarding screen that shows one row per permission group and an allow-all button. A
 * tap on a row or on allow-all sends that group's permissions through Dexter, with a
 * PermissionListener built around this activity. checkPermissions refreshes every row and, once
 * all eight permissions are granted, logs the event and calls finishIntro. finishIntro stores the
 * completion flag and hands over to DialtactsActivity. "Do it later" skips straight to
 * finishIntro.
 */
package com.aldevan.solsavel.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.PermissionListener;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.karumi.dexter.Dexter;

import app.prefs.PreferenceStore;

import androidx.core.content.ContextCompat;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.dialer.ui.base.BaseActivity;

public class IntroScreen extends BaseActivity implements View.OnClickListener {
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public PermissionAllowView callLogsView;
    public PermissionAllowView contactsView;
    public ProgressBar progressBar;
    public PermissionAllowView locationView;
    public PermissionAllowView mediaView;
    public PermissionAllowView phoneView;
    public RelativeLayout allowAllLayout;
    public TextView allowAllText;
    public RelativeLayout doItLaterLayout;
    public TextView privacyText;
    public Snackbar tracker;
    /**
     * The union of the five group arrays, eight permissions in all, so the intro finishes by
     * itself only when every row is allowed.
     */
    public final String[] ALL_PERMISSIONS = {"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public final String[] PHONE_PERMISSIONS = {"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE"};
    public final String[] CONTACTS_PERMISSIONS = {"android.permission.READ_CONTACTS"};
    public final String[] CALL_LOG_PERMISSIONS = {"android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"};
    public final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);
        this.allowAllLayout = (RelativeLayout) findViewById(R.id.relAllowAll);
        this.doItLaterLayout = (RelativeLayout) findViewById(R.id.relDoItLater);
        this.allowAllText = (TextView) findViewById(R.id.txtAllowAll);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_permission);
        this.phoneView = (PermissionAllowView) findViewById(R.id.permissionPhone);
        this.callLogsView = (PermissionAllowView) findViewById(R.id.permissionCallLogs);
        this.contactsView = (PermissionAllowView) findViewById(R.id.permissionContacts);
        this.mediaView = (PermissionAllowView) findViewById(R.id.permissionMedia);
        this.locationView = (PermissionAllowView) findViewById(R.id.permissionLocation);
        this.privacyText = (TextView) findViewById(R.id.txtPrivacy);
        this.phoneView.setOnClickListener(this);
        this.callLogsView.setOnClickListener(this);
        this.contactsView.setOnClickListener(this);
        this.mediaView.setOnClickListener(this);
        this.locationView.setOnClickListener(this);
        this.privacyText.setOnClickListener(this);
        this.allowAllLayout.setOnClickListener(this);
        this.doItLaterLayout.setOnClickListener(this);
        // Runs at once, so if every permission is already granted the activity finishes on
        // creation and moves on.
        checkPermissions();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((DialerApplication) getApplication()).trackScreen("PermissionScreen", getClass().getSimpleName());
        try {
            JSONObject event = new JSONObject();
            event.put("screen_name", "PermissionScreen");
            Repositories.Companion.getInstance().postApiEvent(this, "screen_view", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Any snackbar still showing is dismissed before the click is handled.
        BaseTransientBottomBar clickDelegate = this.tracker;
        if (clickDelegate != null) {
            clickDelegate.dismiss();
        }
        int id = view.getId();
        if (id == R.id.relDoItLater) {
            finishIntro();
            return;
        }
        if (id == R.id.relAllowAll) {
            // The spinner replaces the label and the button stops taking clicks, so a second tap
            // can't start another request; resetAllowButton undoes all three.
            this.progressBar.setVisibility(View.VISIBLE);
            this.allowAllText.setVisibility(View.INVISIBLE);
            this.allowAllLayout.setClickable(false);
            requestPermissions(this.ALL_PERMISSIONS);
            return;
        }
        if (id == R.id.permissionPhone) {
            requestPermissions(this.PHONE_PERMISSIONS);
            return;
        }
        if (id == R.id.permissionCallLogs) {
            requestPermissions(this.CALL_LOG_PERMISSIONS);
            return;
        }
        if (id == R.id.permissionContacts) {
            requestPermissions(this.CONTACTS_PERMISSIONS);
            return;
        }
        if (id == R.id.permissionMedia) {
            requestPermissions(STORAGE_PERMISSIONS);
            return;
        }
        if (id == R.id.permissionLocation) {
            requestPermissions(this.LOCATION_PERMISSIONS);
            return;
        }
        if (id == R.id.txtPrivacy) {
            try {
                Intent privacyIntent = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.privacy_policy_url)));
                startActivity(privacyIntent);
            } catch (ActivityNotFoundException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    public final void checkPermissions() {
        this.phoneView.setAllowed(hasPermissions(this, this.PHONE_PERMISSIONS));
        this.contactsView.setAllowed(hasPermissions(this, this.CONTACTS_PERMISSIONS));
        this.callLogsView.setAllowed(hasPermissions(this, this.CALL_LOG_PERMISSIONS));
        this.mediaView.setAllowed(hasPermissions(this, STORAGE_PERMISSIONS));
        this.locationView.setAllowed(hasPermissions(this, this.LOCATION_PERMISSIONS));
        // Only reached when every row above is allowed; the Firebase event and the remote API
        // event are both sent before the intro ends.
        if (hasPermissions(this, this.ALL_PERMISSIONS)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Phone_Permissions", true);
            DialerApplication applicationContext = (DialerApplication) getApplication();
            applicationContext.getFirebaseAnalytics().logEvent("is_all_Permissions_set", bundle);
            try {
                JSONObject event = new JSONObject();
                event.put("PermissionName", "AllPermissions");
                event.put("Phone_Permissions", "AllowedAll");
                Repositories.Companion.getInstance().postApiEvent(this, "is_all_Permissions_set", event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finishIntro();
        }
    }

    public final void finishIntro() {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putBoolean(preferenceStore.introCompletedKey, true);
        editor.apply();
        // The allow-all button is restored before leaving, in case its spinner is still showing.
        resetAllowButton();
        Intent dialIntent = new Intent(this, DialtactsActivity.class);
        dialIntent.addFlags(65536);
        startActivity(dialIntent);
        // Zero transition resources drop the switch animation between the two screens.
        overridePendingTransition(0, 0);
        // finish takes the intro off the back stack, so Back from the dialer doesn't return here.
        finish();
    }

    public final void requestPermissions(String[] permissions) {
        // No result is handled here; the outcome goes to the new PermissionListener, which is
        // given this activity.
        Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionListener(this)).onSameThread().check();
    }

    public final void resetAllowButton() {
        this.progressBar.setVisibility(View.GONE);
        this.allowAllText.setVisibility(View.VISIBLE);
        this.allowAllLayout.setClickable(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 re-runs checkPermissions; every other result is left to the base
        // class.
        if (requestCode == 222) {
            checkPermissions();
        }
    }

    /**
     * Returns true only when every listed permission is granted; a null or empty list counts as
     * granted.
     */
    public static boolean hasPermissions(BaseActivity context, String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                // checkSelfPermission returns 0 for a granted permission, so any other value fails
                // the whole check at once.
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
