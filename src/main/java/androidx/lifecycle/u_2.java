package androidx.lifecycle;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.backup.BackupManager;
import app.clicks.LiveDataObserver;
import app.dao.AlarmVideoDao;
import app.dao.AlarmVideoWriteCallable;
import app.dao.VideoDao;
import app.dispatch2.VideoLinkHandler;
import app.ui.AlarmEventAdapter;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.getVideoList;
import com.aldevan.solsavel.view.NewVideoPlayerActivity;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

import java.util.List;

import retrofit2.Response;
import videolist.VideoListViewModel3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that several screens launch: kind picks the work on (target, arg). Written so
 * far: 7 offers AudioVideoMerge's merged video as the default tone; 2 stores one model's alarm row as disabled (CalendarEventsActivity, after its alarm is
 * cancelled), 3 deletes the rows of the selected models (AlarmEventAdapter's delete action), both
 * on the IO dispatcher they are launched with; 11 and 17 show an info dialog; 16 stores a fetched
 * page of the video list; 9 builds the pager of a player opened from a push or a deep link. None
 * suspends.
 */
public final class u_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public u_2(Object target, Object arg, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new u_2(target, arg, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((u_2) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 2: {
                CalendarEventsActivity activity = (CalendarEventsActivity) target;
                AlarmVideoModel model = (AlarmVideoModel) arg;
                if (model != null) {
                    // The switch was turned off: the row stays, disabled.
                    model.setEnabled(false);
                    AlarmVideoDao dao = alarmDao(activity);
                    dao.database.runInTransaction(new AlarmVideoWriteCallable(dao, model, 1));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AlarmEventAdapter adapter = (AlarmEventAdapter) target;
                AlarmVideoDao dao = alarmDao(adapter.activity);
                for (Object model : (List) arg) {
                    dao.deleteByAlarmId(((AlarmVideoModel) model).getAlarmId());
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // The merged video (AudioVideoMerge.onAcceptImpl) is offered as every contact's
                // tone; "Set As Default" assigns it and returns home, "Not Now" leaves the screen.
                com.aldevan.solsavel.view.AudioVideoMerge merge = (com.aldevan.solsavel.view.AudioVideoMerge) target;
                app.ui2.InfoDialogFragment dialog = new app.ui2.InfoDialogFragment();
                android.os.Bundle bundle = app.holder.BundleFactory.create(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Not Now");
                bundle.putString("ARG_POSITIVE", "Set As Default");
                bundle.putString("ARG_TITLE", "Set Video Tone to Contacts");
                bundle.putString("ARG_DESCRIPTION", "You can change it easily.");
                dialog.setArguments(bundle);
                String audioName = merge.audioUrl != null ? new java.io.File(merge.audioUrl).getName() : null;
                dialog.setOnPositive(new app.ui2.SetAsDefaultAction(dialog, merge, ((android.net.Uri) arg).getPath(), merge.getXcheckamendmentid(), audioName));
                dialog.setOnNegative(() -> {
                    merge.finish();
                    return Unit.INSTANCE;
                });
                dialog.show(merge.getSupportFragmentManager(), "setDefaultDialog");
                return Unit.INSTANCE;
            }
            case 11:
            case 17: {
                // An info dialog shown once its screen is resumed: 11 over the screen of a shared
                // link (VideoLinkHandler), 17 over the backup screen (BackupManager).
                Context context = arg instanceof VideoLinkHandler ? ((VideoLinkHandler) arg).context : ((BackupManager) arg).getContext();
                ((DialogFragment) target).show(((FragmentActivity) context).getSupportFragmentManager(), "infoDialog");
                return Unit.INSTANCE;
            }
            case 16: {
                // A page of the video list arrived: its videos are stored (as remote videos) in the
                // library table that the list pages from.
                VideoListViewModel3 source = (VideoListViewModel3) target;
                getVideoList body = (getVideoList) ((Response) arg).body();
                VideoDao dao = source.lazySource.getValue();
                if (dao != null && body != null && body.RESPONSE != null) {
                    dao.insertVideos(body.RESPONSE, false);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // NewVideoPlayerActivity opened from a push or a deep link (on the background
                // scope): the video of its id, as the library holds it or else as the intent
                // names it, becomes the player's one-page pager, built on the main thread.
                NewVideoPlayerActivity activity = (NewVideoPlayerActivity) target;
                List<VideoBean> videos = ((VideoDao) arg).getVideosByUniqId(activity.getVideoId());
                if (videos.isEmpty()) {
                    Intent intent = activity.getIntent();
                    VideoBean video = new VideoBean();
                    video.uniq_id = activity.getVideoId();
                    video.hls_link = intent.getStringExtra("hlslink");
                    video.name = intent.getStringExtra("VideoName");
                    video.poster = intent.getStringExtra("thumbnail");
                    video.category = intent.getStringExtra("Category");
                    String[] status = activity.getVideoAssignStatus();
                    video.isforDefaultVideo = status != null && status.length > 0 && "DEFAULT".equalsIgnoreCase(status[0]);
                    videos.add(video);
                }
                activity.runOnUiThread(() -> new LiveDataObserver(activity, 4).onChanged(videos));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("u_2 kind " + kind + " is not written yet");
        }
    }

    private static AlarmVideoDao alarmDao(Context context) {
        return VideoLibrayDatabase.getDatabase(context).videoDao();
    }
}
