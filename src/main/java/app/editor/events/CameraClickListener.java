/*
 * Routes clicks on the camera screen to one of five actions, chosen by the mode passed at
 * construction, with all of them working on one CameraScreen. The actions are: switch the
 * cameraFacing value and release the camera, go back, swap the filter panel for the effect list,
 * open VideoLibrary and close this screen, or, while the recorder is paused, toggle trimEnabled
 * with its icon and send two messages to the recorder's handler. Several branches read and write
 * the static filterButton, which VisibilityRunnable also changes.
 */
package app.editor.events;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.CameraScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoLibrary;
import app.gpu.GpuCameraRecorder;

public final class CameraClickListener implements View.OnClickListener {
    public final int mode;
    public final CameraScreen screen;

    public CameraClickListener(CameraScreen cameraScreen, int mode) {
        this.mode = mode;
        this.screen = cameraScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The camera is released before cameraFacing changes. cameraFacing flips between 2
                // and 1, filterButton is hidden for 1 and shown for 2, and reverseEnabled ends up
                // true on both paths.
                VideoRecordActivity videoRecordActivity = this.screen;
                videoRecordActivity.releaseCamera();
                if (videoRecordActivity.cameraFacing == 2) {
                    videoRecordActivity.cameraFacing = 1;
                    VideoRecordActivity.filterButton.setVisibility(View.GONE);
                } else {
                    videoRecordActivity.cameraFacing = 2;
                    VideoRecordActivity.filterButton.setVisibility(View.VISIBLE);
                }
                videoRecordActivity.reverseEnabled = true;
                return;
            case 1:
                this.screen.onBackPressed();
                return;
            case 2:
                VideoRecordActivity videoRecordActivity2 = this.screen;
                videoRecordActivity2.filterPanel.setVisibility(View.GONE);
                videoRecordActivity2.effectList.setVisibility(View.VISIBLE);
                return;
            case 3:
                CameraScreen cameraScreen = this.screen;
                Context applicationContext = cameraScreen.getApplicationContext();
                // The intent is built from the application context and carries isFromCamera =
                // true. finish() then takes this screen off the back stack, so going back from
                // VideoLibrary does not return here.
                cameraScreen.startActivity(new Intent(applicationContext, (Class<?>) VideoLibrary.class).putExtra("isFromCamera", true));
                cameraScreen.finish();
                return;
            default:
                VideoRecordActivity videoRecordActivity3 = this.screen;
                GpuCameraRecorder gpuCameraRecorder = videoRecordActivity3.cameraRenderer;
                // The click does nothing unless cameraRenderer exists and its paused flag is set.
                if (gpuCameraRecorder != null && gpuCameraRecorder.paused) {
                    // trimEnabled flips, and filterButton shows the drawable for the new state:
                    // the flash_on icon for true and the flash_off icon for false.
                    if (videoRecordActivity3.trimEnabled) {
                        videoRecordActivity3.trimEnabled = false;
                        VideoRecordActivity.filterButton.setImageResource(R.drawable.ic_baseline_flash_off_24);
                    } else {
                        videoRecordActivity3.trimEnabled = true;
                        VideoRecordActivity.filterButton.setImageResource(R.drawable.ic_baseline_flash_on_24);
                    }
                    GpuCameraRecorder gpuCameraRecorder2 = videoRecordActivity3.cameraRenderer;
                    // paused is read a second time here. Message 4 is sent only when frameListener
                    // is non-null, and message 5 follows on the same handler, so the handler's
                    // queue receives 4 before 5.
                    if (gpuCameraRecorder2.paused) {
                        Handler handler = gpuCameraRecorder2.frameListener;
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(4));
                        }
                    }
                    Handler handler3 = videoRecordActivity3.cameraRenderer.frameListener;
                    if (handler3 != null) {
                        handler3.sendMessage(handler3.obtainMessage(5));
                    }
                }
                return;
        }
    }
}
