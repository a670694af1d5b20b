/*
 * Packs one deferred task into a Runnable. An integer kind chooses a branch in run, and four
 * untyped slots carry the objects that branch needs, each cast back to the type it expects. The
 * branches are unrelated to one another: they bind a button's label and image, build a one-video
 * pager adapter, finish a contact assignment, predict a suggested event, or reschedule work.
 * Others prepare a progress dialog, schedule a transport event, fade in a message, issue
 * reflective queries, or hand off an audio action. Callers must pair each kind with objects of the
 * right types, or run fails with ClassCastException.
 */
package app.incall.buttons;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.transition.TransitionManager;
import android.transition.TransitionValues;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import app.audio.model.ConfigParser;
import app.callinfo.CallInfoUtils;
import app.callinfo.LegacyReflectionClient;
import app.callinfo.ListenerHandler;
import app.callinfo.QueryType;
import app.callinfo.ReflectionClient;
import app.callinfo.SuggestedEventsBridge;
import app.clicks.DefaultVideoMessage;
import kotlinx.coroutines.CoroutineScope;
import app.fensatix.FensaTixReporter;
import app.holder2.Response;
import app.welvoria.DeleteFileClickListener;
import app.ui.AlarmVideoPlayerCallback;
import app.ui.VideoPagerAdapter;
import app.ui.DialogActionListener;
import app.ui2.SelectContactsFragment;
import app.ui.VideoPagerAdapter;
import app.ui2.VideoPlayerCallback;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import audiolist.AudioActionHandler;
import audiolist.AudioItemViewHolder;
import audiolist.ConfirmDialog;
import backends.DecoratingBackend;
import databinding.AlarmVideoPlayerBinding;
import callbacks.ScheduleCallback;
import events.TransportEvent;
import events.TransportTarget;
import eventstore.PersistentStore;
import hosts.ActivityHolder;
import androidx.work.Configuration;
import scheduling.EventDispatchScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.facebook.appevents.suggestedevents.FeatureExtractor;
import com.facebook.appevents.suggestedevents.PredictionHistoryManager;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import kotlin.text.StringsKt;
import transitions.PendingIntentRunner;
import transitions.PreDrawFadeListener;
import transitions.TransitionItem;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import androidx.work.impl.Schedulers;
import androidx.work.impl.Scheduler;

import com.bumptech.glide.Glide;
import com.aldevan.solsavel.incallui.incall.impl.CheckableLabeledButton;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.calendarevents.videoAlarmPlayerActivity;
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector for run: 0 to 10 have their own cases, and every other value goes to the
     * audio-action default.
     */
    public final int kind;
    /**
     * The four slots are shared by all kinds. What each slot holds is fixed per kind in run, not
     * by the field names.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extra2;

    /**
     * Arguments map one to one onto the fields of the same names.
     */
    public DispatchRunnable(Object target, Object payload, Object extra, Object extra2, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final void run() {
        // Copies the fields to locals once; every branch then reads only the locals.
        int kind = this.kind;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            // Kind 0: target is the presenter, payload the button, extra the label and extra2 an
            // image URL. The label is set even when the activity is gone.
            case 0: {
                VideoLinkButtonPresenter videoLinkButtonPresenter = (VideoLinkButtonPresenter) target;
                CheckableLabeledButton checkableLabeledButton = (CheckableLabeledButton) payload;
                String label = (String) extra;
                String imageUrl = (String) extra2;
                checkableLabeledButton.setLabelText(label);
                FragmentActivity fragment = videoLinkButtonPresenter.fragment;
                // Skips the image load once the host activity is destroyed, since Glide refuses
                // loads for a destroyed activity. The link icon shows while loading and on
                // failure.
                if (!fragment.isDestroyed()) {
                    Glide.with(fragment).load(imageUrl).placeholder(R.drawable.ic_link).error(R.drawable.ic_link).into(checkableLabeledButton.getImageView());
                    return;
                }
                return;
            }
            // Kind 1: target is the alarm player activity, payload a coroutine scope handed to the
            // first callback, and extra and extra2 the two trailing VideoBean values.
            case 1: {
                videoAlarmPlayerActivity alarmActivity = (videoAlarmPlayerActivity) target;
                String firstExtra = (String) extra;
                String secondExtra = (String) extra2;
                CoroutineScope scope = (CoroutineScope) payload;
                ArrayList arrayList = new ArrayList();
                Uri videoUri = Uri.parse(alarmActivity.videoPath);
                String[] assignStatus = alarmActivity.videoAssignStatus;
                // A null status array is treated as empty, which makes the default flag false.
                if (assignStatus == null) {
                    assignStatus = new String[0];
                }
                // The default flag is true only when the first status equals DEFAULT ignoring
                // case. For example, a first status of "default" gives true and an empty array
                // gives false. The third VideoBean argument is always "0".
                arrayList.add(new VideoBean(videoUri, alarmActivity.pendingCategory, "0", alarmActivity.localVideo, assignStatus.length > 0 && StringsKt.equals(assignStatus[0], "DEFAULT", true), alarmActivity.videoId, alarmActivity.pendingTitle, firstExtra, secondExtra));
                AlarmVideoPlayerBinding bindingForAdapter = alarmActivity.binding;
                // The new adapter is stored on the activity before it is attached. When binding is
                // null, the adapter gets a null pager and is kept but never attached.
                alarmActivity.adController = new VideoPagerAdapter(alarmActivity, arrayList, bindingForAdapter != null ? (ViewPager2) bindingForAdapter.viewPager : null, alarmActivity.controlsVisible, alarmActivity.localVideo, alarmActivity.viewAllVideos, new AlarmVideoPlayerCallback(scope, alarmActivity), new AlarmVideoPlayerCallback(alarmActivity, 1));
                AlarmVideoPlayerBinding bindingForPager = alarmActivity.binding;
                ViewPager2 viewPager = bindingForPager != null ? (ViewPager2) bindingForPager.viewPager : null;
                if (viewPager != null) {
                    viewPager.setAdapter(alarmActivity.adController);
                    return;
                }
                return;
            }
            // Kind 2: target is the fragment, payload the video id, extra the ringtone name and
            // extra2 the category.
            case 2: {
                SelectContactsFragment selectContactsFragment = (SelectContactsFragment) target;
                String ringtoneName = (String) extra;
                String category = (String) extra2;
                String videoId = (String) payload;
                // Analytics run only while the fragment holds a context. The tracking call gets
                // the unmodified name and category, while the posted JSON applies the local-video
                // substitutions below.
                if (selectContactsFragment.context != null) {
                    ((DialerApplication) selectContactsFragment.context.getApplicationContext()).trackVideoEvent(ringtoneName, selectContactsFragment.localVideo ? "Gallery_Video" : category, videoId, "Set_for_Contact");
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // For a local gallery video, the name is sent empty and the category
                        // becomes Gallery_Video. A null video id is sent as an empty string.
                        if (selectContactsFragment.localVideo) {
                            ringtoneName = "";
                        }
                        jSONObject.put("Ringtone_name", ringtoneName);
                        if (selectContactsFragment.localVideo) {
                            category = "Gallery_Video";
                        }
                        jSONObject.put("Category", category);
                        if (videoId == null) {
                            videoId = "";
                        }
                        jSONObject.put("Video_id", videoId);
                        Repositories.Companion.getInstance().postApiEvent(selectContactsFragment.context, "Set_for_Contact", jSONObject);
                    } catch (JSONException e) {
                        // A JSONException skips the API post but not the dismissal and navigation
                        // steps that follow.
                        e.printStackTrace();
                    }
                }
                // Dismissal, navigation and finishing happen whether or not analytics ran.
                Dialog dialog = selectContactsFragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The next screen starts only while the fragment is attached. The host activity is
                // finished whenever it exists, even if no intent was started.
                if (selectContactsFragment.getActivity() != null && selectContactsFragment.isAdded()) {
                    Intent intent = new Intent(selectContactsFragment.context, DialtactsActivity.class).setFlags(335577088).putExtra("AssignMessage", DefaultVideoMessage.SHOWCONTACTMESSAGE);
                    selectContactsFragment.startActivity(intent);
                }
                if (selectContactsFragment.getActivity() != null) {
                    selectContactsFragment.getActivity().finish();
                }
                return;
            }
            // Kind 3 mirrors kind 1 for the regular video player activity, using
            // VideoPlayerCallback in place of AlarmVideoPlayerCallback.
            case 3: {
                videoPlayerActivity playerActivity = (videoPlayerActivity) target;
                String firstExtra = (String) extra;
                String secondExtra = (String) extra2;
                CoroutineScope scope = (CoroutineScope) payload;
                ArrayList videoList = new ArrayList();
                Uri videoUri = Uri.parse(playerActivity.videoPath);
                String[] assignStatus = playerActivity.videoAssignStatus;
                if (assignStatus == null) {
                    assignStatus = new String[0];
                }
                videoList.add(new VideoBean(videoUri, playerActivity.pendingCategory, "0", playerActivity.localVideo, assignStatus.length > 0 && StringsKt.equals(assignStatus[0], "DEFAULT", true), playerActivity.videoId, playerActivity.pendingTitle, firstExtra, secondExtra));
                AlarmVideoPlayerBinding bindingForAdapter = playerActivity.binding;
                playerActivity.adController = new VideoPagerAdapter(playerActivity, videoList, bindingForAdapter != null ? (ViewPager2) bindingForAdapter.viewPager : null, playerActivity.controlsVisible, playerActivity.localVideo, playerActivity.viewAllVideos, new VideoPlayerCallback(scope, playerActivity), new VideoPlayerCallback(playerActivity, 1));
                AlarmVideoPlayerBinding bindingForPager = playerActivity.binding;
                ViewPager2 viewPager = bindingForPager != null ? (ViewPager2) bindingForPager.viewPager : null;
                if (viewPager != null) {
                    viewPager.setAdapter(playerActivity.adController);
                    return;
                }
                return;
            }
            // Kind 4: target holds view data, payload the click listener, extra the button text
            // and extra2 a path id. The third constructor builds this kind directly.
            case 4: {
                JSONObject viewData = (JSONObject) target;
                String buttonText = (String) extra;
                ViewOnClickListener listener = (ViewOnClickListener) payload;
                String pathId = (String) extra2;
                // The whole branch is skipped while FensaTixReporter.isCrashing reports true for
                // ViewOnClickListener. Otherwise, any Throwable reaching the outer catch goes to
                // its handle method.
                if (!FensaTixReporter.isCrashing(ViewOnClickListener.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                        try {
                            // The app name is lowercased before it feeds both feature extractors.
                            String appName = Utility.getAppName(FacebookSdk.getApplicationContext()).toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(appName, "this as java.lang.String).toLowerCase()");
                            float[] denseFeatures = FeatureExtractor.getDenseFeatures(viewData, appName);
                            String textFeature = FeatureExtractor.getTextFeature(buttonText, SuggestedEventsBridge.screenName(listener), appName);
                            // Without dense features, no prediction is made.
                            if (denseFeatures != null) {
                                String[] predictions = ConfigParser.predict(2, new float[][]{denseFeatures}, new String[]{textFeature});
                                if (predictions != null) {
                                    // Only the first prediction is used. It is stored in the
                                    // history for the path id even when it is "other", but only a
                                    // result other than "other" is recorded as an event.
                                    String prediction = predictions[0];
                                    PredictionHistoryManager.addPrediction(pathId, prediction);
                                    if (!Intrinsics.areEqual(prediction, "other")) {
                                        SuggestedEventsBridge.recordPrediction(prediction, buttonText, denseFeatures);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (Exception ignored) {
                            // Exceptions from the inner block are dropped silently. Errors are not
                            // Exceptions, so they pass through to the outer Throwable handler.
                            return;
                        }
                    } catch (Throwable th) {
                        FensaTixReporter.handle(ViewOnClickListener.class, th);
                        return;
                    }
                } else {
                    return;
                }
            }
            // Kind 5: target is the scheduler list, payload the response carrying workSpecId,
            // extra the work configuration and extra2 the database.
            case 5: {
                List list = (List) target;
                Response response = (Response) payload;
                Configuration workSettings = (Configuration) extra;
                WorkDatabase workDatabase = (WorkDatabase) extra2;
                // Every scheduler in the list cancels the work spec before the same list is passed
                // to Schedulers.schedule. The raw list is cast unchecked, so an element that is
                // not a Scheduler fails inside this loop.
                for (Scheduler scheduler : (List<Scheduler>) list) {
                    scheduler.cancel(response.workSpecId);
                }
                Schedulers.schedule(workSettings, workDatabase, list);
                return;
            }
            // Kind 6: target is the activity, payload the file, extra a source string and extra2
            // the file path, which must be non-null.
            case 6: {
                CampaignsDetailsActivity campaignsDetailsActivity = (CampaignsDetailsActivity) target;
                File file = (File) payload;
                String source = (String) extra;
                String filePath = (String) extra2;
                Intrinsics.checkNotNullParameter(filePath, "$filePath");
                AlertDialog dialogForCancel = campaignsDetailsActivity.progressDialog;
                // -2 and -1 are the negative and positive dialog buttons. Each step re-reads
                // progressDialog and skips the step when it is null.
                if (dialogForCancel != null) {
                    dialogForCancel.setButton(-2, "Cancel", new DialogActionListener(3, campaignsDetailsActivity, file));
                }
                AlertDialog dialogForRetry = campaignsDetailsActivity.progressDialog;
                if (dialogForRetry != null) {
                    dialogForRetry.setButton(-1, "Try again", new DeleteFileClickListener(file, source, campaignsDetailsActivity, filePath));
                }
                AlertDialog dialogForTitle = campaignsDetailsActivity.progressDialog;
                if (dialogForTitle != null) {
                    dialogForTitle.setTitle("Preparing Video...");
                }
                ProgressDialog dialogForProgress = campaignsDetailsActivity.progressDialog;
                if (dialogForProgress != null) {
                    dialogForProgress.setIndeterminate(true);
                }
                AlertDialog dialogToShow = campaignsDetailsActivity.progressDialog;
                // getButton returns null until the dialog has been created, so the positive button
                // is looked up only after show.
                if (dialogToShow != null) {
                    dialogToShow.show();
                }
                AlertDialog dialogForEnable = campaignsDetailsActivity.progressDialog;
                // The Try again button is configured, then disabled and hidden (visibility 8 is
                // GONE), so only Cancel is offered at first.
                Button button = dialogForEnable != null ? dialogForEnable.getButton(-1) : null;
                if (button != null) {
                    button.setEnabled(false);
                }
                AlertDialog dialogForHide = campaignsDetailsActivity.progressDialog;
                Button hiddenButton = dialogForHide != null ? dialogForHide.getButton(-1) : null;
                if (hiddenButton != null) {
                    hiddenButton.setVisibility(8);
                    return;
                }
                return;
            }
            // Kind 7: target is the scheduler, payload the transport target naming the backend,
            // extra the callback and extra2 the event.
            case 7: {
                EventDispatchScheduler scheduler = (EventDispatchScheduler) target;
                TransportTarget transportTarget = (TransportTarget) payload;
                String backendName = transportTarget.backendName;
                ScheduleCallback callback = (ScheduleCallback) extra;
                TransportEvent event = (TransportEvent) extra2;
                Logger logger = EventDispatchScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unregistered backend name is logged and reported to the callback as an
                    // IllegalArgumentException; nothing is stored.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                        return;
                    }
                    // The backend is cast to DecoratingBackend, and the decorated event, not the
                    // original, is handed to the persist task.
                    TransportEvent decoratedEvent = ((DecoratingBackend) backend).decorate(event);
                    PersistentStore eventStore = scheduler.eventStore;
                    com.facebook.login.f_2 persistTask = new com.facebook.login.f_2(scheduler, transportTarget, decoratedEvent, 1);
                    // The callback gets null only after runCritical returns. Any exception on the
                    // way, including a failed cast, is logged and passed to the callback instead,
                    // so the callback is called once on each path.
                    eventStore.runCritical(persistTask);
                    callback.onSchedule(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                    return;
                }
            }
            // Kind 8: target is the runner whose views hold the animator and message view, and
            // payload is the message text. Extra and extra2 are the transition item and values
            // handed to the pre-draw listener.
            case 8: {
                PendingIntentRunner pendingIntentRunner = (PendingIntentRunner) target;
                CharSequence charSequence = (CharSequence) payload;
                TransitionItem transitionItem = (TransitionItem) extra;
                TransitionValues transitionValues = (TransitionValues) extra2;
                // A delayed transition is begun on the animator's parent, so the text change and
                // the switch to child 1 are captured. The transition is then ended at once. The
                // message is left at alpha 0, and the listener is registered to run before the
                // animator's next draw.
                TransitionManager.beginDelayedTransition((ViewGroup) ((ViewAnimator) pendingIntentRunner.views.animator).getParent());
                ((TextView) pendingIntentRunner.views.messageView).setText(charSequence);
                ((ViewAnimator) pendingIntentRunner.views.animator).setDisplayedChild(1);
                ((TextView) pendingIntentRunner.views.messageView).setAlpha(0.0f);
                ViewAnimator viewAnimator = (ViewAnimator) pendingIntentRunner.views.animator;
                TransitionManager.endTransitions((ViewGroup) viewAnimator.getParent());
                viewAnimator.getViewTreeObserver().addOnPreDrawListener(new PreDrawFadeListener(pendingIntentRunner, viewAnimator, transitionItem, transitionValues));
                return;
            }
            // Kind 9: target is the reflective client, payload a runnable wrapped by the listener
            // proxy, extra the query type and extra2 the items.
            case 9: {
                ReflectionClient client = (ReflectionClient) target;
                Runnable runnable = (Runnable) payload;
                QueryType queryType = (QueryType) extra;
                ArrayList items = (ArrayList) extra2;
                if (!FensaTixReporter.isCrashing(ReflectionClient.class)) {
                    try {
                        Class<?> listenerClass = client.listenerClass;
                        // A dynamic proxy implements the client's listener interface at run time
                        // and routes its calls to ListenerHandler.
                        Object listenerProxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new ListenerHandler(client, runnable, 0));
                        Object params = client.paramsFactory.create(queryType, items);
                        Class clientClass = client.clientClass;
                        Method method = client.queryMethod;
                        Object clientInstance = null;
                        // If the reporter flags the client, or reading its instance throws,
                        // clientInstance stays null and the query is still invoked with it.
                        if (!FensaTixReporter.isCrashing(client)) {
                            try {
                                clientInstance = client.clientInstance;
                            } catch (Throwable th) {
                                FensaTixReporter.handle(client, th);
                            }
                        }
                        CallInfoUtils.invoke(clientClass, clientInstance, method, params, listenerProxy);
                        return;
                    } catch (Throwable th) {
                        FensaTixReporter.handle(ReflectionClient.class, th);
                        return;
                    }
                } else {
                    return;
                }
            }
            // Kind 10 follows kind 9 for the legacy client, with three differences. The runnable
            // is wrapped in an array, params come from createParams, and null params skip the
            // query entirely.
            case 10: {
                LegacyReflectionClient legacyClient = (LegacyReflectionClient) target;
                Runnable runnable = (Runnable) payload;
                QueryType queryType = (QueryType) extra;
                ArrayList items = (ArrayList) extra2;
                if (!FensaTixReporter.isCrashing(LegacyReflectionClient.class)) {
                    try {
                        Class<?> listenerClass = legacyClient.listenerClass;
                        Object listenerProxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new ListenerHandler(legacyClient, new Object[]{runnable}, 1));
                        Object params = legacyClient.createParams(queryType, items);
                        if (params != null) {
                            Class clientClass = legacyClient.clientClass;
                            Method method = legacyClient.queryMethod;
                            Object clientInstance = null;
                            if (!FensaTixReporter.isCrashing(legacyClient)) {
                                try {
                                    clientInstance = legacyClient.clientInstance;
                                } catch (Throwable th) {
                                    FensaTixReporter.handle(legacyClient, th);
                                }
                            }
                            CallInfoUtils.invoke(clientClass, clientInstance, method, params, listenerProxy);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        FensaTixReporter.handle(LegacyReflectionClient.class, th);
                        return;
                    }
                } else {
                    return;
                }
            }
            // Any other kind: target holds the activity, payload is the audio action handler,
            // extra the confirm dialog and extra2 the item view holder.
            default: {
                ActivityHolder activityHolder = (ActivityHolder) target;
                ConfirmDialog confirmDialog = (ConfirmDialog) extra;
                AudioItemViewHolder audioItemViewHolder = (AudioItemViewHolder) extra2;
                ((AudioActionHandler) payload).handle(activityHolder.activity, confirmDialog, audioItemViewHolder);
                return;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor but takes its arguments in a different order,
     * with the two strings before payload; callers must match this order.
     */
    public DispatchRunnable(Object target, String extra, String extra2, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
        this.payload = payload;
    }

    /**
     * Fixes kind 4 and places each argument in the slot that case 4 reads it from.
     */
    public DispatchRunnable(JSONObject viewData, String buttonText, ViewOnClickListener listener, String pathId) {
        this.kind = 4;
        this.target = viewData;
        this.extra = buttonText;
        this.payload = listener;
        this.extra2 = pathId;
    }
}
