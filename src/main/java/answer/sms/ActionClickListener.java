/*
 * Routes clicks from several screens through one View.OnClickListener, choosing the action by the
 * integer kind given at construction and casting target and arg to the types that kind expects.
 * Kind 0 handles a reply picked in the SMS bottom sheet. Kind 1 opens a phone account's settings.
 * Kind 2 applies an aspect ratio picked in a crop list to the editor's crop overlay and video
 * view. Kinds 3 and 4 pass a Uri or ContentValues to a data manager's handler, and any other kind
 * disables an upload dialog's buttons and queues a task. Kind 2 reads and writes static fields of
 * EditorScreen as well as the screen instance.
 */
package answer.sms;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.analytics.EventLogger;
import call.CallInfo;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.AspectRatioListener;
import com.meldedex.lib.MeldeDexView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import java.util.Objects;
import app.callback.CallbackAdapter;
import app.campaign.holder.CropAdapter;
import app.campaign.holder.CropViewHolder;
import data.DataManager;
import data.DataRequest;
import upload.UploadProgress;
import app.dialer.DescriptorRendererVisitor;
import app.events.EventType;
import app.callinfo.CallInfoUtils;
import app.logging.Log2;
import app.logging.Loggers;
import app.editor.items.CropItem;
import movie.ScaleType;
import tasks.TaskArgs;

/**
 * handles clicks. the kind selects the action to perform
 */
public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: 0 SMS option, 1 phone account, 2 aspect ratio item, 3 Uri
     * result, 4 ContentValues result, anything else upload dialog.
     */
    public final int kind;
    /**
     * Object the action works on, cast per kind: the bottom sheet, the PhoneAccountHandle, the
     * CropViewHolder, the TaskArgs or the UploadProgress.
     */
    public final Object target;
    /**
     * Extra value for the action, cast per kind: the chosen reply text (null for the custom
     * entry), the Context, a Uri, ContentValues or the AlertDialog; unused for kind 2.
     */
    public final Object arg;
    
    /**
     * Stores the three values unchecked; a kind paired with objects of the wrong types fails only
     * when clicked, with a ClassCastException.
     */
    public ActionClickListener(final int kind, final Object target, final Object arg)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
    
    @Override
    public final void onClick(final View view)
    {
    	/**
    	 * click of an sms option
    	 */
        switch(this.kind)
        {
            case 0:
            {
                SmsBottomSheetFragment fragment = (SmsBottomSheetFragment) target;
                // requireNonNull throws a NullPointerException if the sheet has no SmsHost
                // ancestor; the host is then cast to AnswerFragment, so only that host type works
                // here.
                Object parent = CallInfoUtils.findParentOfType(fragment, SmsHost.class);
                Objects.requireNonNull(parent);
                SmsHost host = (SmsHost) parent;
                CharSequence myCustomSms = (CharSequence) arg;
                AnswerFragment answerFragment = (AnswerFragment) host;
                Log2.log(4, "AnswerFragment.smsSelected", null);
                // The sheet reference is cleared before the branch, since the sheet is dismissed
                // at the end in both branches.
                answerFragment.smsBottomSheet = null;
                // A null reply is the extra custom entry that SmsBottomSheetFragment adds last; it
                // opens the free-text dialog and keeps it in customSmsDialog.
                if (myCustomSms == null) {
                    (answerFragment.customSmsDialog = new CustomSmsDialogFragment()).show(answerFragment.getChildFragmentManager(), null);
                } else {
                    CallInfo call = answerFragment.call;
                    if (call != null) {
                        int state = call.state;
                        // The call is rejected with the message only when a call exists and its
                        // state is none of 10, 9 or 2; otherwise the sheet just closes.
                        if (state != 10 && state != 9 && state != 2) {
                            answerFragment.prepareRejectWithMessage();
                            answerFragment.answerScreenDelegate.rejectWithMessage(myCustomSms.toString());
                        }
                    }
                }
                fragment.dismiss();
                break;
            }
            /**
             * click of a phone account
             */
            case 1:
            {
                final Context context = (Context) this.arg;
                EventLogger logger = Loggers.get(context);
                EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                // The Context travels in arg and the account handle in target, matching the
                // two-argument constructor below.
                context.startActivity(CallbackAdapter.from(context).phoneAccountSupport().createSettingsIntent(context, (PhoneAccountHandle) this.target));
                break;
            }
            /***
             * click of an aspect ratio item
             */
            case 2: {
                final CropViewHolder holder = (CropViewHolder) this.target;
                final CropAdapter owner = holder.owner;
                // The old selection is kept in pendingPosition so both the previously selected row
                // and the newly selected row are redrawn.
                owner.pendingPosition = owner.selectedPosition;
                owner.selectedPosition = holder.getAdapterPosition();
                owner.notifyItemChanged(owner.pendingPosition);
                owner.notifyItemChanged(owner.selectedPosition);
                final AspectRatioListener listener = owner.listener;
                final CropItem object = (CropItem) owner.items.get(holder.getAdapterPosition());
                final EditorScreen screen = (EditorScreen) listener;
                
                /**
                 * Pause playing
                 */
                final MeldeDexView playingView = EditorScreen.videoView;
                // Playback is paused on the view and, if present, the shared media player, and the
                // play overlay is shown before the crop changes.
                if (playingView != null && playingView.isPlaying()) {
                    EditorScreen.videoView.pause();
                    final MediaPlayer player = EditorScreen.mediaPlayer;
                    if (player != null) {
                        player.pause();
                    }
                    EditorScreen.playOverlay.setVisibility(View.VISIBLE);
                }
                /**
                 * set play and dur text
                 */
                EditorScreen.updateDurationText(screen.currentPosition);
                // skipCropReset lets one click keep the play controls and crop overlay as they
                // are; the flag is cleared so the next click hides them again.
                if (!screen.skipCropReset) {
                    screen.play_button.setVisibility(View.GONE);
                    screen.play_bt_bg_view.setVisibility(View.GONE);
                    screen.play_pause_bt.setVisibility(View.GONE);
                    screen.cropImageView.setVisibility(View.INVISIBLE);
                    screen.cropImageView.setBackgroundColor(screen.getResources().getColor(android.R.color.transparent));
                } else {
                    screen.skipCropReset = false;
                }
                /**
                 * scale full width video
                 */
                if (screen.cropViewWidth == 0) {
                    screen.cropViewWidth = EditorScreen.videoView.getWidth();
                    screen.cropViewHeight = EditorScreen.videoView.getHeight();
                    screen.cropParams = new FrameLayout.LayoutParams(screen.cropViewWidth, screen.cropViewHeight);
                } else {
                    screen.cropParams = new FrameLayout.LayoutParams(screen.cropViewWidth, screen.cropViewWidth);
                }
                /**
                 * aspect ration change with textureview
                 * and crop layout
                 */
                screen.cropParams.gravity = Gravity.CENTER;
                // Fits the video into a box of maxCropSize on its longer side, keeping its ratio.
                // With maxCropSize 1000: 1920x1080 gives 1000x562 (1000 / 1.777 truncated),
                // 640x360 gives the same through the second formula, and 1080x1920 gives 562x1000.
                if (screen.videoWidth >= screen.videoHeight) {
                    if (screen.videoWidth >= screen.maxCropSize) {
                        screen.cropParams.width = screen.maxCropSize;
                        screen.cropParams.height = (int)(screen.maxCropSize / (screen.videoWidth / (float)screen.videoHeight));
                    } else {
                        screen.cropParams.width = screen.maxCropSize;
                        screen.cropParams.height = (int)(screen.maxCropSize / (float)screen.videoWidth * screen.videoHeight);
                    }
                } else if (screen.videoHeight >= screen.maxCropSize) {
                    screen.cropParams.width = (int)(screen.maxCropSize / (screen.videoHeight / (float)screen.videoWidth));
                    screen.cropParams.height = screen.maxCropSize;
                } else {
                    screen.cropParams.width = (int)(screen.maxCropSize / (float)screen.videoHeight * screen.videoWidth);
                    screen.cropParams.height = screen.maxCropSize;
                }
                screen.cropImageView.setLayoutParams(screen.cropParams);
                // A blank ARGB_8888 bitmap of exactly the fitted size gives the crop overlay an
                // image the size of the displayed video.
                screen.cropImageView.setImageBitmap(Bitmap.createBitmap(screen.cropParams.width, screen.cropParams.height, Bitmap.Config.ARGB_8888));
                
                /**
                 * set ratio
                 */
                if (object.label.equalsIgnoreCase("Original")) {
                    screen.ratioX = 0;
                    screen.ratioY = 0;
                    EditorScreen.videoView.setScaleType(ScaleType.FIT_XY);
                    screen.cropImageView.setFixedAspectRatio(false);
                    final MeldeDexView movieView = EditorScreen.videoView;
                    
                    // Euclid's algorithm reduces the video size by its greatest common divisor,
                    // e.g. 1920 and 1080 give 120, so the viewport becomes 16 by 9. The scale and
                    // display rect are written back unchanged.
                    int width = movieView.videoWidth;
                    if (width != 0 && movieView.videoHeight != 0) {
                        int videoHeight = width;
                        width = movieView.videoHeight;
                        while (width != 0) {
                            final int n = videoHeight % width;
                            videoHeight = width;
                            width = n;
                        }
                        final int abs = Math.abs(videoHeight);
                        videoHeight = movieView.videoWidth / abs;
                        width = movieView.videoHeight / abs;
                        final float r = movieView.scaleX;
                        final float scale_y = movieView.scaleY;
                        final RectF display_rect = movieView.rectDisplay;
                        // Throws before any viewport field is written, so a negative reduced size
                        // leaves the view unchanged.
                        if (videoHeight < 0 || width < 0) {
                            throw new IllegalArgumentException("Size cannot be negative.");
                        }
                        movieView.viewportWidth = videoHeight;
                        movieView.viewportHeight = width;
                        movieView.scaleX = r;
                        movieView.scaleY = scale_y;
                        movieView.rectDisplay = display_rect;
                        movieView.requestLayout();
                    }
                } else {
                    EditorScreen.videoView.setScaleType(ScaleType.CENTER_CROP);
                    // Any other label must be two integers around a colon, e.g. "16:9" gives
                    // ratioX 16 and ratioY 9, which fixes the crop window to that ratio with
                    // CENTER_CROP video.
                    final String[] split = object.label.split(":");
                    screen.ratioX = Integer.parseInt(split[0]); //x
                    screen.ratioY = Integer.parseInt(split[1]); //y
                    screen.cropImageView.setFixedAspectRatio(true);
                    final CropImageView cropView = screen.cropImageView;
                    final int ratioX = screen.ratioX;
                    final int ratioY = screen.ratioY;
                    cropView.setAspectRatio(ratioX, ratioY);
                }
                
                /**
                 * setting crop and video aspect
                 */
                final float sourceWidth = screen.videoWidth;
                final float sourceHeight = screen.videoHeight;
                final float viewWidth = screen.cropImageView.getWidth();
                final float viewHeight = screen.cropImageView.getHeight();
                // Edge coordinates are in crop view pixels and are scaled to video pixels; e.g. a
                // left edge at 100 in a 500 wide view over 1920 wide video gives 384.
                final int left = (int)(Edge.LEFT.getCoordinate() * sourceWidth / viewWidth);
                final int right = (int)(Edge.RIGHT.getCoordinate() * sourceWidth / viewWidth);
                final int top = (int)(Edge.TOP.getCoordinate() * sourceHeight / viewHeight);
                final int bottom = (int)(Edge.BOTTOM.getCoordinate() * sourceHeight / viewHeight);
                try {
                    // cropX and cropLeft both take the left edge and cropY and cropTop the top
                    // edge; width and height are the edge differences.
                    screen.cropX = left;
                    screen.cropY = top;
                    screen.cropRight = right;
                    screen.cropTop = top;
                    screen.cropLeft = left;
                    screen.cropBottom = bottom;
                    screen.cropWidth = right - left;
                    screen.cropHeight = bottom - top;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                
                final RectF rectF = new RectF(screen.cropLeft, screen.cropTop, screen.cropRight, screen.cropBottom);
                final MeldeDexView videoView = EditorScreen.videoView;
                final int cropWidth = screen.cropWidth;
                final int cropHeight = screen.cropHeight;
                final float cropX = screen.cropX;
                final float cropY = screen.cropY;
                // Throws when an edge pair is inverted, before the video view is touched.
                if (cropWidth < 0 || cropHeight < 0) {
                    throw new IllegalArgumentException("Size cannot be negative.");
                }
                // The viewport takes the crop size while scaleX and scaleY take the crop's left
                // and top, and rectDisplay the full crop rectangle.
                videoView.viewportWidth = cropWidth;
                videoView.viewportHeight = cropHeight;
                videoView.scaleX = cropX;
                videoView.scaleY = cropY;
                videoView.rectDisplay = rectF;
                videoView.requestLayout();
                // The view gets the path only after the viewport, scale and display rect hold the new crop.
                EditorScreen.videoView.setVideoPath(screen.videoPath);
                break;
            }
            
            case 3:
            {
                final TaskArgs task = (TaskArgs) this.target;
                Loggers.get((Context) task.context);
                ((DataManager) task.manager).handler.handleUri((DataRequest) task.request, (Uri) this.arg);
                break;
            }
            case 4:
            {
                final TaskArgs task = (TaskArgs) this.target;
                Loggers.get((Context) task.context);
                ((DataManager) task.manager).handler.handleValues((DataRequest) task.request, (ContentValues) this.arg);
                break;
            }
            
            
            default:
                final AlertDialog dialog = (AlertDialog)this.arg;
                // -1 and -2 are AlertDialog's positive and negative buttons; both are disabled so
                // they cannot be pressed again while the queued work runs.
                dialog.getButton(-1).setEnabled(false);
                dialog.getButton(-2).setEnabled(false);
                ((UploadProgress)this.target).executor.execute(new DescriptorRendererVisitor(this));
                break;
        }
        
    }
    
    /**
     * Shorthand for kind 1; note arg holds the Context and target the account, the reverse of the
     * parameter order.
     */
    public ActionClickListener(Context context, PhoneAccountHandle account)
    {
        this.kind = 1;
        this.arg = context;
        this.target = account;
    }
}
