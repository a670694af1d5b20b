package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.paging.PagedList;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.getVideoList;
import com.aldevan.solsavel.view.CallActionsPostCall;
import com.aldevan.solsavel.view.aiVideoEditor.AiVideoPicker;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector;
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity;
import com.aldevan.solsavel.view.categoriesSectionedView.CategoriesSectionedView;
import com.aldevan.solsavel.view.welvoRia.LoginActivity;
import com.bumptech.glide.CallOptionsViews;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dao.VideoDao;
import app.dispatch2.VideoLinkHandler;
import app.prefs.PreferenceStore;
import app.ui.callbacks.ReminderBottomSheet;
import app.videolist.VideoListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

/**
 * One-argument callback whose work is picked by kind; target is the object that kind acts on:
 * 5 the alarm screen's snooze/swipe/dismiss carousel (the tapped position), 8 a "not spam" report
 * sent from the post-call actions (whether it went), 10 a category row's new page list, 11 the
 * first page of a category from the server (stored in the video library), 12 a link whose page was
 * scraped for its video, 23 the answer to a referral reminder, 26 the text typed for a status
 * video, 27 the Google account of a finished sign-in. Kinds 16 (the kotlin-reflect holder's
 * memoized erasure) and 29 (the handle the paged video list keeps of its view model) are never
 * invoked.
 */
public final class r_2 extends Lambda implements Function1 {
    public final Object target;
    public final int kind;

    public r_2(Object target, int kind) {
        super(1);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 5:
                VideoAlarmActivity.Companion.handleAction((VideoAlarmActivity) target, ((Number) value).intValue());
                break;
            case 8: {
                // A number reported as not spam no longer offers the "Not Spam" action.
                CallOptionsViews binding = ((CallActionsPostCall) target).getBinding();
                if (Boolean.TRUE.equals(value) && binding != null) {
                    binding.h.setVisibility(View.GONE);
                }
                break;
            }
            case 10: {
                VideoListViewModel viewModel = ((CategoriesSectionedView) target).viewModel;
                if (viewModel != null) {
                    viewModel.videoAdapter.submitList((PagedList) value);
                }
                break;
            }
            case 11: {
                // The page is stored off the main thread; the row's paged list follows the library.
                Response response = (Response) value;
                VideoDao dao = ((VideoListViewModel) target).dao;
                Object body = response.body();
                if (response.code() == 200 && dao != null && body instanceof getVideoList) {
                    List<VideoBean> videos = ((getVideoList<VideoBean>) body).RESPONSE;
                    if (videos != null && !videos.isEmpty()) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(() -> dao.insertVideos(videos, false));
                        executor.shutdown();
                    }
                }
                break;
            }
            case 12: {
                VideoLinkHandler handler = (VideoLinkHandler) target;
                if (handler.videoUrl != null) {
                    handler.launchVideoPlayer(handler.videoUrl, handler.imageUrl, "shared_video");
                } else {
                    Toast.makeText(handler.context, "No video found at this link", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 23: {
                ReminderBottomSheet sheet = (ReminderBottomSheet) target;
                Context context = sheet.getContext();
                if (context != null) {
                    // as this API's other handlers do: sent when the answer's RESULT is SUCCESS
                    Object answer = ((Response) value).body();
                    boolean sent = answer instanceof PerformanceAdsModel && "SUCCESS".equals(((PerformanceAdsModel) answer).getRESULT());
                    Toast.makeText(context, sent ? "Reminder sent" : "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                sheet.dismissAllowingStateLoss();
                break;
            }
            case 26: {
                // As with an AI text: kept as the text overlay and handed to the video picker.
                AiTextMenuSelector selector = (AiTextMenuSelector) target;
                String text = (String) value;
                PreferenceStore store = new PreferenceStore(selector);
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putString(store.textOverlayKey, text);
                editor.apply();
                selector.startActivity(new Intent(selector, AiVideoPicker.class).putExtra("TEXT_OVERLAY", text));
                break;
            }
            case 27: {
                LoginActivity activity = (LoginActivity) target;
                activity.logGoogleLogin("Success");
                activity.finishWithStatus("Success");
                break;
            }
            default:
                throw new IllegalStateException("r_2 kind " + kind + " is never invoked");
        }
        return Unit.INSTANCE;
    }
}
