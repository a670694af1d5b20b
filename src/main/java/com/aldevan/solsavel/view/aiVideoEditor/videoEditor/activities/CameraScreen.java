/*
 * Sets up the camera recording screen. It binds the views of activity_camera and hands them to the
 * inherited recording fields. It then attaches the click and record-status listeners and fills two
 * horizontal lists, one of transitions and one of LUT filters. The listeners read the inherited
 * fields, so the assignments in onCreate have to be in place before any view can be tapped.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.CircleButtonView;

import app.callback.CallbackAdapter;

import java.util.Arrays;
import java.util.List;

import app.editor.events.CameraClickListener;
import app.editor.events.VideoRecordActivity;
import app.editor.events.Transition;

import app.campaign.holder.FilterAdapter;
import app.campaign.holder.MusicAdapter;
import app.dialer.DescriptorRendererVisitor;
import share.callback.ShareResultListener;

public class CameraScreen extends VideoRecordActivity {

    // The screen's own names for the views of activity_camera; onCreate hands each on to the
    // VideoRecordActivity field that the click listeners and recording callbacks read.
    public RelativeLayout crop_playrelative;
    public TextView txt_dur;
    public ImageView img_sound;
    public TextView tooltip;
    public ImageView imgBackmain;
    public CircleButtonView btn_record;
    public LinearLayout linear_lut;
    public ImageView imgBack;
    public ImageView img_gallery;
    public ImageView img_flash;
    public TextView txt_counter;
    public ImageView btn_switch_camera;
    public ImageView img_filter;
    public ImageView img_boomrang;
    public ImageView img_timer;
    public RecyclerView effect_list;
    public RecyclerView lut_filter_list;
    /** A transition picked in the effect list goes to the camera's filter selection. */
    public final ShareResultListener gestureListener = new DescriptorRendererVisitor(this)::onFilterSelected;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first and setContentView second, since every findViewById below
        // needs the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // The activity's theme must supply an action bar, because the result is used without a
        // null check.
        getSupportActionBar().hide();
        ImageView imageView = (ImageView) findViewById(R.id.img_close);
        ImageView done = (ImageView) findViewById(R.id.img_done);
        crop_playrelative = (RelativeLayout) findViewById(R.id.crop_play);
        txt_dur = (TextView) findViewById(R.id.txt_dur);
        LinearLayout linear_luts = (LinearLayout) findViewById(R.id.linear_luts);
        img_sound = (ImageView) findViewById(R.id.img_sound);
        ProgressBar videoProgress = (ProgressBar) findViewById(R.id.videoProgress);
        tooltip = (TextView) findViewById(R.id.tooltip);
        TextView txt_duration = (TextView) findViewById(R.id.txt_duration);
        imgBackmain = (ImageView) findViewById(R.id.imgBackmain);
        btn_record = (CircleButtonView) findViewById(R.id.btn_record);
        linear_lut = (LinearLayout) findViewById(R.id.linear_lut);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        img_gallery = (ImageView) findViewById(R.id.img_gallery);

        // maxRecordSeconds is read only once here, so changing it later does not change the
        // button's limit.
        btn_record.setMaxTime(maxRecordSeconds);
        Configuration config = getResources().getConfiguration();
        int currentOrientation = config.orientation;

        img_flash = (ImageView) findViewById(R.id.img_flash);
        txt_counter = (TextView) findViewById(R.id.txt_counter);
        btn_switch_camera = (ImageView) findViewById(R.id.btn_switch_camera);
        img_filter = (ImageView) findViewById(R.id.img_filter);

        img_boomrang = (ImageView) findViewById(R.id.img_boomrang);
        img_timer = (ImageView) findViewById(R.id.img_timer);
        // The inherited fields are assigned by the position of each line, not by matching names:
        // img_gallery becomes editPanel, img_flash becomes filterButton and img_filter becomes
        // flashButton. Check how the parent uses each field before swapping any of them.
        filterContainer = crop_playrelative;
        durationView = txt_dur;
        speedButton = img_sound;
        timerLabel = tooltip;
        recordButton = btn_record;
        filterPanel = linear_lut;
        editPanel = img_gallery;
        filterButton = img_flash;
        countdownText = txt_counter;
        cameraSwitchButton = btn_switch_camera;
        flashButton = img_filter;
        boomerangButton = img_boomrang;
        timerButton = img_timer;


        // Each CameraClickListener picks its action by its number; the views given this are
        // handled by the activity's own onClick.
        imgBackmain.setOnClickListener(new CameraClickListener(this,1));
        imgBack.setOnClickListener(new CameraClickListener(this,2));
        img_filter.setOnClickListener(this);
        img_sound.setOnClickListener(this);
        img_boomrang.setOnClickListener(this);
        img_timer.setOnClickListener(this);
        done.setOnClickListener(this);
        imageView.setOnClickListener(this);

        blinkAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.bounce);

        btn_record.setOnStatusChangeListener(new CallbackAdapter(this,14));

        img_gallery.setOnClickListener(new CameraClickListener(this,3));


        img_flash.setOnClickListener(new CameraClickListener(this,4));
        btn_switch_camera.setOnClickListener(new CameraClickListener(this,0));


        effect_list = (RecyclerView) findViewById(R.id.filter_list);

        lut_filter_list = (RecyclerView) findViewById(R.id.lut_filter_list);
        // Sets the inherited effectList field; from the next line on, the name effectList in this
        // method means the local list of Transition values instead.
        effectList = effect_list;

        effect_list.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // One entry for each Transition constant, in declaration order; picking one calls
        // gestureListener.
        List<Transition> effectList = Arrays.asList(Transition.values());
        effect_list.setAdapter(new MusicAdapter(this, effectList, gestureListener, ""));

        getResources();

        // Fourteen entries, each with two drawables and a label, are added here, before the LUT
        // list's adapter is created over effectItems at the end of onCreate.
        addEffectItem(R.drawable.candle_light_cube, R.drawable.candle_light_filter, "Candle Light");
        addEffectItem(R.drawable.bw_lut, R.drawable.black_white_filter, "Black & White");
        addEffectItem(R.drawable.cine_bright, R.drawable.cinema_bright_filter, "Cinema Bright");
        addEffectItem(R.drawable.cine_drama, R.drawable.cinema_drama_filter, "Cinema Drama");
        addEffectItem(R.drawable.cinematic_vibrant, R.drawable.cinema_vibrant_filter, "Cinema Vibrant");
        addEffectItem(R.drawable.cine_warm, R.drawable.cinema_warm_filter, "Cinema Warm");
        addEffectItem(R.drawable.meganta_shadow, R.drawable.meganta_shadows_filter, "Meganta Shadow");
        addEffectItem(R.drawable.teal_orange, R.drawable.teal_orange_filter, "Teal Orange");
        addEffectItem(R.drawable.tint_matt, R.drawable.filter_1, "TintMat");
        addEffectItem(R.drawable.turquoise, R.drawable.turquoise_filter, "Turquoise");
        addEffectItem(R.drawable.vintage_dark_brown, R.drawable.vintage_brown_filter, "Vintage Brown");
        addEffectItem(R.drawable.vintage_cold, R.drawable.vintage_filter, "Vintage Cold");
        addEffectItem(R.drawable.vintage_bw, R.drawable.vintage_bw_filter, "Vintage Black & White");
        addEffectItem(R.drawable.vintage_01, R.drawable.vintage_filter, "Vintage");

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        lut_filter_list.setLayoutManager(new LinearLayoutManager(this, 0, false));

        lut_filter_list.setAdapter(new FilterAdapter(this, effectItems, CameraScreen.this, ""));

    }

}
