/*
 * Turns a shared link into a playable video URL and can launch the player. handleUrl picks one of
 * three paths: a JSON lookup through VideoLinkTask kind 0, a notice toast, or an og meta-tag
 * scrape through MediaFetchTask kind 0. Both fetches run on the io scheduler and deliver on the
 * main thread. Their results stay in this object's videoUrl and imageUrl, or in a Ref.ObjectRef
 * passed to the success callback. launchVideoPlayer starts the player activity as the top of a new
 * two-activity stack.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.r_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.actions.DispatchLambda;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import kotlin.jvm.internal.Ref;

public final class VideoLinkHandler {

    /**
     * LoginWebViewClient launches its login-notice work on this scope with launchWhenStarted.
     */
    public final LifecycleCoroutineScopeImpl scope;
    public final Context context;
    /**
     * The fetch tasks write these on an io thread. A fetch that finds nothing leaves the earlier
     * value in place, and both fields start out null.
     */
    public String videoUrl,imageUrl;

    public VideoLinkHandler(Context context, LifecycleCoroutineScopeImpl scope) {
        this.context = context;
        this.scope = scope;
    }

    /** The form a host's lifecycleScope is handed in (that scope is a LifecycleCoroutineScopeImpl). */
    public VideoLinkHandler(Context context, androidx.lifecycle.LifecycleCoroutineScope scope) {
        this(context, (LifecycleCoroutineScopeImpl) scope);
    }

    /**
     * Handles all the types of url and extracts its video link
     *
     * @param message the url
     */
    public final void handleUrl(String message) {
        // The link to fetch travels in the u query parameter. Uri.getQueryParameter throws for an
        // opaque URI and returns null when u is absent, which sends the call to the else branch.
        String url = Uri.parse(message).getQueryParameter("u");
        if (url != null && StringsKt.contains(url, "www.instagram.com", false)) {

            ArrayList<String> list = new ArrayList<>();
            // Everything after the first ? becomes __a=1, so p/abc/?s=1 becomes p/abc/?__a=1. With
            // no ? in the link, it is kept unchanged.
            String sharedVideoLink = StringsKt.replaceAfter(url, "?", "__a=1", url);
            Ref.ObjectRef divtag = new Ref.ObjectRef();
            // The task sets videoUrl from the JSON reply, or puts the redirected URL into divtag
            // when the reply cannot be read that way.
            VideoLinkTask videoTask = new VideoLinkTask(sharedVideoLink, this, divtag, 0);
            int bufferSize = io.reactivex.Observable.bufferSize();
            io.reactivex.Observable mappedObservable = io.reactivex.Observable.fromCallable(videoTask).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(result -> kotlin.Unit.INSTANCE);
            // The success callback gets divtag and this handler, and it runs on the main thread
            // after the task has finished writing them.
            mappedObservable.subscribe(new CallbackDispatcher(new DispatchLambda(6, divtag, this), 1), error -> {
                ((Throwable) error).printStackTrace();
                Toast.makeText(context.getApplicationContext(), "Could not load the shared video", Toast.LENGTH_SHORT).show();
            });

        } else {
            // This check looks at the whole message, not at the u parameter.
            if (StringsKt.contains(message, "https://www.facebook.com/reel/", false)) {
                Toast.makeText(context.getApplicationContext(), "Facebook reels coming soon", Toast.LENGTH_SHORT).show();
            } else {
                MediaFetchTask videoLinkTask = new MediaFetchTask(message, this, 0);
                int bufferSize = io.reactivex.Observable.bufferSize();
                TimeUnit unit = TimeUnit.MINUTES;
                // Fails with an error if no result arrives within one minute. The error path
                // prints the trace and shows a toast.
                io.reactivex.Observable mappedObservable2 = io.reactivex.Observable.fromCallable(videoLinkTask).timeout(1, unit).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(result -> kotlin.Unit.INSTANCE);
                mappedObservable2.subscribe(new CallbackDispatcher(new r_2(this, 12), 0), error -> {
                    ((Throwable) error).printStackTrace();
                    Toast.makeText(context.getApplicationContext(), "Could not load the shared video", Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    /**
     * Launch video player.
     *
     * @param videoUrl  the video url
     * @param thumbnail the thumbnail
     * @param category  the category
     */

    public final void launchVideoPlayer(String videoUrl, String thumbnail, String category) {

        // Intents are started in list order, so DialtactsActivity sits below the player in the new
        // task.
        List<Intent> list = new ArrayList<>();
        list.add(new Intent(context.getApplicationContext(), DialtactsActivity.class).putExtra("fromNotification", true));
        // The current time in milliseconds supplies both the video ID and the name suffix, so 1000
        // gives getVideoID 1000 and VideoName sharedVideo1000. The two reads of the clock can
        // differ.
        list.add(new Intent(context.getApplicationContext(), videoPlayerActivity.class).putExtra("getVideoID", String.valueOf(System.currentTimeMillis())).putExtra("hlslink", videoUrl).putExtra("VideoName", "sharedVideo" + System.currentTimeMillis()).putExtra("thumbnail", thumbnail).putExtra("Category", category).putExtra("fromNotification", true).putExtra("isLocalVideo", false));
        if (list.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArray = list.toArray(new Intent[0]);
        // Copies the bottom intent and adds flags to it before the stack is started.
        intentArray[0] = new Intent(intentArray[0]).addFlags(268484608);
        // If the stack cannot be started, only a copy of the player intent is started, with one
        // more flag added.
        if (!ContextCompat.startActivities(context, intentArray, null)) {
            Intent intent = new Intent(intentArray[intentArray.length - 1]);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
