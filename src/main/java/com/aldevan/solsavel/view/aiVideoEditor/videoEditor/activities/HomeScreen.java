/*
 * Home screen of the video editor that sends the user to the camera, the video editor, video
 * trimming or an image slideshow maker. A card tap plays a bounce animation, and a
 * HomeAnimationListener tagged with that card picks up from there. The chosen flow is held in the
 * mode field and checked case-insensitively by the storage check, the permission callbacks and
 * launchTargetScreen. Storage access goes through requestStoragePermission, which stores the
 * permission set in the permissions field. The grant then comes back through onActivityResult on
 * Android 11+ or through HomePermissionListener below it, and both routes end in
 * launchTargetScreen. Back shows a confirm dialog whose answers come back through the listener
 * methods.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.IntroScreen;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.karumi.dexter.Dexter;

import core.AppContext;

import androidx.core.content.ContextCompat;

import app.editor.events.DampedCosineInterpolator;
import app.editor.events.HomeAnimationListener;
import app.editor.events.HomePermissionListener;

import app.common.dialer.ui.base.BaseActivity;

import app.ringtone.editor.ConfirmDialog;
import dialogs.DismissListener;
import app.ringtone.editor.EditorOptionsSheet;
import app.ringtone.editor.ConfirmDialogListener;
import app.ringtone.editor.EditorOptionsListener;

import app.task.CompoundButtonListener;

public class HomeScreen extends BaseActivity implements View.OnClickListener, DismissListener, ConfirmDialogListener, EditorOptionsListener {
    public EditorOptionsSheet infoDialog;
    public Animation topAnimation, middleAnimation;
    public CardView cardEdit, cardCamera, cardTrimVideo,cardSlideshowImage;
    /**
     * Permission set that Dexter is asked for; requestStoragePermission fills it with the storage
     * permissions, and launchTargetScreen's camera branch reuses whatever it holds.
     */
    public String[] permissions;
    public static final int DEFAULT_VALUE = 0;
    // Never set anywhere in this class
    public boolean isPending;
    /**
     * Flow selector matched case-insensitively against "Editor", "Trim" and "MovieMaker"; any
     * other value, the empty default included, means the camera flow in launchTargetScreen and
     * loadData.
     */
    public String mode = "";

    public ImageView themeIcon;
    /**
     * Made lazily on the first back press and reused after that.
     */
    public ConfirmDialog exitDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window and title setup must happen before setContentView; requesting a window feature
        // after content is set makes Android throw.
        HomeScreen.this.getWindow().setAllowEnterTransitionOverlap(false);
        HomeScreen.this.getWindow().setAllowReturnTransitionOverlap(false);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_home_screen);

        RelativeLayout parent = findViewById(R.id.rlt_home);
        themeIcon = findViewById(R.id.img_switch);
        SwitchMaterial switchMaterial = findViewById(R.id.switchTheme);
        AppContext appContext = AppContext.getInstance();


        // Icon, tint and switch thumb follow the shared AppContext dark-theme flag: a white moon
        // icon with a white thumb when dark, and a sun icon with a primary-colour thumb when
        // light.
        if (appContext.darkTheme) {
            themeIcon.setImageResource(R.drawable.ic_baseline_nights_stay_24);
            themeIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN));
            switchMaterial.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            themeIcon.setImageResource(R.drawable.ic_baseline_wb_sunny_24);
            themeIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN));
            switchMaterial.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        }

        // The checked state is set before the listener is attached, so restoring it does not fire
        // CompoundButtonListener.
        switchMaterial.setChecked(AppContext.getInstance().darkTheme);
        switchMaterial.setOnCheckedChangeListener(new CompoundButtonListener(this, 4));

        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        middleAnimation = AnimationUtils.loadAnimation(this, R.anim.middle_animation);

        RelativeLayout logoLayout = findViewById(R.id.rlt_main);
        cardCamera = findViewById(R.id.card_camera);
        ImageView logoImage = findViewById(R.id.imgSplash);
        TextView appName = findViewById(R.id.logoName);
        cardEdit = findViewById(R.id.card_edit);
        cardTrimVideo = findViewById(R.id.card_trimvideo);
        cardSlideshowImage = findViewById(R.id.card_slideshow_image);
        ImageView camera = findViewById(R.id.camera);
        ImageView edit = findViewById(R.id.edit);
        cardEdit.setOnClickListener(HomeScreen.this);
        cardCamera.setOnClickListener(HomeScreen.this);
        cardTrimVideo.setOnClickListener(HomeScreen.this);

        cardSlideshowImage.setOnClickListener(HomeScreen.this);
    }

    @Override
    public void onClick(View view) {
        // Every card gets the same bounce animation with its own interpolator and a listener tag
        // from 0 to 3. The camera card passes 15 as the second interpolator argument where the
        // other cards pass 20. The listener is attached after startAnimation, but that is still
        // before the first frame, so its callbacks are not missed.
        if (view.getId() == R.id.card_camera) {
            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 15);
            bounceAnimation.setInterpolator(interpolator);
            view.startAnimation(bounceAnimation);
            bounceAnimation.setAnimationListener(new HomeAnimationListener(this, 0));
        } else if (view.getId() == R.id.card_edit) {
            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 20);
            bounceAnimation.setInterpolator(interpolator);
            view.startAnimation(bounceAnimation);
            bounceAnimation.setAnimationListener(new HomeAnimationListener(this, 1));
        } else if (view.getId() == R.id.card_trimvideo) {
            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 20);
            bounceAnimation.setInterpolator(interpolator);
            view.startAnimation(bounceAnimation);
            bounceAnimation.setAnimationListener(new HomeAnimationListener(this, 2));
        }
        else if (view.getId() == R.id.card_slideshow_image) {
            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 20);
            bounceAnimation.setInterpolator(interpolator);
            view.startAnimation(bounceAnimation);
            bounceAnimation.setAnimationListener(new HomeAnimationListener(this, 3));
        }
    }

    @Override
    public final void dismissDialog() {
        // Needs exitDialog to exist already; only onBackPressed creates it.
        this.exitDialog.dismiss();
    }

    /** "Yes" in the exit dialog (made with no flags): the dialog closes and the editor home is left. */
    @Override
    public final void onBackAction(boolean first, boolean second) {
        if (this.exitDialog != null && this.exitDialog.isAdded()) {
            this.exitDialog.dismiss();
        }
        finish();
    }

    /** "No" in the exit dialog: the dialog closes and the screen stays. */
    @Override
    public final void onDialogDismissed() {
        if (this.exitDialog != null && this.exitDialog.isAdded()) {
            this.exitDialog.dismiss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2296 is the request code used by requestStoragePermission for the all-files-access
        // settings screen. On return, the current grant is checked again: if granted, the flow
        // continues, and if not, a toast is shown. Below API 30 this code produces nothing here.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    launchTargetScreen();
                } else {
                    Toast.makeText(HomeScreen.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 111) {
            // Request code 111 goes straight on to the target screen without any check.
            launchTargetScreen();
        }
    }

    public final void launchTargetScreen() {
        // Editor and Trim both open VideoLibrary and differ only in the isOnlyTrim extra (false or
        // true). MovieMaker opens ImageLibrary. Every other mode is treated as the camera.
        if (mode.equalsIgnoreCase("Editor")) {
            startActivity(new Intent(getApplicationContext(), VideoLibrary.class).putExtra("isOnlyTrim", false));
        } else if (mode.equalsIgnoreCase("Trim")) {
            startActivity(new Intent(getApplicationContext(), VideoLibrary.class).putExtra("isOnlyTrim", true));
        }
        else if (mode.equalsIgnoreCase("MovieMaker")) {
            startActivity(new Intent(getApplicationContext(), ImageLibrary.class).putExtra("isOnlyTrim", false));
        } else if (!IntroScreen.hasPermissions(this, "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new HomePermissionListener(this))
                    .onSameThread()
                    .check();
        } else {
            startActivity(new Intent(getApplicationContext(), CameraScreen.class));
        }
    }

    /**
     * Called once a permission request is answered: goes on to the screen of the mode, except on
     * the camera path while the camera or microphone is still refused.
     */
    public final void loadData() {
        // Example: mode "trim" gives cameraPath false, so the target opens at once; mode "" gives
        // cameraPath true, so it opens only when both CAMERA and RECORD_AUDIO are granted.
        boolean cameraPath = !(mode.equalsIgnoreCase("Editor") || mode.equalsIgnoreCase("Trim")
                || mode.equalsIgnoreCase("MovieMaker"));
        if (!cameraPath || IntroScreen.hasPermissions(this, "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
            launchTargetScreen();
        }
    }

    @Override
    public final void onBackPressed() {
        // The dialog is built once with all flags false and reused. If it is already attached, it
        // is dismissed first so the same fragment is never shown twice.
        if (this.exitDialog == null) {
            this.exitDialog = ConfirmDialog.newInstance(false, false, false);
        }
        if (this.exitDialog.isAdded()) {
            this.exitDialog.dismiss();
        }
        // super.onBackPressed is not called, so back alone never closes this screen; leaving
        // happens only through onBackAction.
        this.exitDialog.show(getSupportFragmentManager(), "vb.b0");
    }

    /**
     * Only the Trim and Editor modes do anything here; other modes return without effect. On API
     * 30+ this is reached only after all-files access is confirmed. Below API 30 nothing happens
     * unless the storage permissions are granted.
     */
    public final void checkPermissionsAndOpen() {
        if (mode.equalsIgnoreCase("Trim")) {
            if (Build.VERSION.SDK_INT >= 30) {
                SharedPreferences prefs = getSharedPreferences("PREF", MODE_PRIVATE);
                // The "PREF" flag decides the route: true opens the target screen directly, while
                // false (the default) first shows the options sheet.
                boolean isDialogOpenable = prefs.getBoolean("dialog_openable_trim", false);
                if (isDialogOpenable) {
                    launchTargetScreen();
                } else {
                    // The mode goes on the sheet's static field before the sheet is created and
                    // shown.
                    EditorOptionsSheet.editorMode = mode;
                    infoDialog = new EditorOptionsSheet();
                    infoDialog.show(getSupportFragmentManager(), "vb.s");
                }
            } else {
                if (IntroScreen.hasPermissions(this, IntroScreen.STORAGE_PERMISSIONS)) {
                    SharedPreferences prefs = getSharedPreferences("PREF", MODE_PRIVATE);
                    boolean isDialogOpenable = prefs.getBoolean("dialog_openable_trim", false);
                    if (isDialogOpenable) {
                        launchTargetScreen();
                    } else {
                        EditorOptionsSheet.editorMode = mode;
                        infoDialog = new EditorOptionsSheet();
                        infoDialog.show(getSupportFragmentManager(), "vb.s");
                    }
                }
            }
        }
        // A separate if rather than else-if; the two branches still never both run, because mode
        // can equal only one of "Trim" or "Editor" ignoring case.
        if (mode.equalsIgnoreCase("Editor")) {
            if (Build.VERSION.SDK_INT >= 30) {
                SharedPreferences prefs = getSharedPreferences("PREF", MODE_PRIVATE);
                // Same route as Trim, but keyed on its own flag, "dialog_openable_edit".
                boolean isDialogOpenable = prefs.getBoolean("dialog_openable_edit", false);
                if (isDialogOpenable) {
                    launchTargetScreen();
                } else {
                    EditorOptionsSheet.editorMode = mode;
                    infoDialog = new EditorOptionsSheet();
                    infoDialog.show(getSupportFragmentManager(), "vb.s");
                }
            } else {
                if (IntroScreen.hasPermissions(this, IntroScreen.STORAGE_PERMISSIONS)) {
                    SharedPreferences prefs = getSharedPreferences("PREF", MODE_PRIVATE);
                    boolean isDialogOpenable = prefs.getBoolean("dialog_openable_edit", false);
                    if (isDialogOpenable) {
                        launchTargetScreen();
                    } else {
                        EditorOptionsSheet.editorMode = mode;
                        infoDialog = new EditorOptionsSheet();
                        infoDialog.show(getSupportFragmentManager(), "vb.s");
                    }
                }
            }
        }
    }

    /**
     * Static entry point that takes the activity explicitly. It always overwrites the activity's
     * permissions field first, so any later Dexter call in launchTargetScreen uses the storage
     * set.
     */
    public static void requestStoragePermission(HomeScreen activity) {
        int version = Build.VERSION.SDK_INT;
        activity.permissions = IntroScreen.STORAGE_PERMISSIONS;
        // On Android 11+ storage access is granted through the all-files-access settings screen
        if (version >= 30) {
            // Without all-files access, the app's own settings page is opened through a package:
            // URI, and the answer comes back in onActivityResult with 2296. With access already
            // granted, it goes straight to checkPermissionsAndOpen.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, 2296);
            } else {
                activity.checkPermissionsAndOpen();
            }
        } else {
            String[] requiredPermissions = activity.permissions;
            // Below API 30 the runtime storage permissions are requested through Dexter, and
            // HomePermissionListener receives the result on the calling thread.
            Dexter.withContext(activity)
                    .withPermissions(requiredPermissions)
                    .withListener(new HomePermissionListener(activity))
                    .onSameThread()
                    .check();
        }
    }
}
