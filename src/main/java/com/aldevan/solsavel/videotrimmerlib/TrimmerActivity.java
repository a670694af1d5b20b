package com.aldevan.solsavel.videotrimmerlib;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

import java.io.File;

/**
 * The trimmer screen: shows the video of extra "videopath" (a local file or a link) in the
 * trimmer view. "forMerge" and "Category" tell where the trimmed video goes next.
 */
public class TrimmerActivity extends AppCompatActivity {
    public VideoTrimmerView trimmerView;
    public String videoPath;
    public boolean forMerge;
    public String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        trimmerView = findViewById(R.id.trimmer_view);
        videoPath = getIntent().getStringExtra("videopath");
        forMerge = getIntent().getBooleanExtra("forMerge", false);
        category = getIntent().getStringExtra("Category");
        if (videoPath != null) {
            Uri uri = videoPath.contains("://") ? Uri.parse(videoPath) : Uri.fromFile(new File(videoPath));
            trimmerView.setUri(uri);
        }
        // Starts the preview 2 s after the screen opens (SyncSuspendLambda kind 9).
        app.coroutines.CoroutineHelper.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, new androidx.work.SyncSuspendLambda(this, null, 9), 3);
    }
}
