package com.aldevan.solsavel.view.aiVideoEditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import app.dispatch2.CallbackDispatcher;
import app.ringtone.editor.VideoPickerSheet;
import callbacks.VideoPickCallback;
import pathutil.PathUtils;

/**
 * Picks the video for an AI/text-overlay edit (extra TEXT_OVERLAY, also saved as the text overlay
 * preference that the editor applies): after the storage permissions (CallbackDispatcher kind 3
 * reads the grants) it opens VideoPickerSheet, and the chosen gallery or library video opens in
 * EditorScreen.
 */
public class AiVideoPicker extends AppCompatActivity implements VideoPickCallback {
    public String textOverlay;
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_video_picker);
        textOverlay = getIntent().getStringExtra("TEXT_OVERLAY");
        TextView overlay = findViewById(R.id.aiPickerText);
        overlay.setText(textOverlay != null ? textOverlay : "");
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                (ActivityResultCallback) new CallbackDispatcher(this, 3));
        findViewById(R.id.aiPickerChoose).setOnClickListener(v -> requestPermissions());
        requestPermissions();
    }

    void requestPermissions() {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_VIDEO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        permissionLauncher.launch(permissions);
    }

    public void onPermissionsGranted() {
        VideoPickerSheet.pickerCallback = this;
        VideoPickerSheet sheet = new VideoPickerSheet();
        sheet.show(getSupportFragmentManager(), "VideoPickerSheet");
    }

    /** Gallery videos keep their content URI in poster, library videos their stream in hls_link. */
    @Override
    public void invoke(VideoBean video) {
        String path;
        if (video.isLocalVideo) {
            String local = video.poster == null ? null : PathUtils.getPath(this, Uri.parse(video.poster));
            path = local != null ? local : video.poster;
        } else {
            path = video.hls_link;
        }
        if (path == null) return;
        Intent intent = new Intent(this, EditorScreen.class);
        intent.putExtra("video_path", path);
        intent.putExtra("videouri", path);
        intent.putExtra("isTrimmed", false);
        intent.putExtra("isFromCamera", false);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (VideoPickerSheet.pickerCallback == this) VideoPickerSheet.pickerCallback = null;
        super.onDestroy();
    }
}
