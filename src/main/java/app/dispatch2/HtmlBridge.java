/*
 * A JavaScript bridge that receives a page's HTML and scans its script elements on an io thread
 * for mp4 data. It then hands the collected strings and the handler to a callback on the main
 * thread.
 */
package app.dispatch2;

import android.webkit.JavascriptInterface;

import app.actions.DispatchLambda;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

public final class HtmlBridge {

    public final VideoLinkHandler handler;
    /**
     * The scan dismisses this dialog when a matching script is found.
     */
    public final AlertDialog dialog;

    public HtmlBridge(VideoLinkHandler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
        new ArrayList<>();

    }

    /**
     * Receives the page HTML from the web view and collects the script data that mentions mp4.
     *
     * @param html the html
     */
    @JavascriptInterface
    public final void showHTML(String html) {

        ArrayList<String> videoList = new ArrayList<>();
        // Kind 1 treats its first argument as HTML text rather than a URL, and fills videoList in
        // place.
        VideoLinkTask videoLinkTask = new VideoLinkTask(html, this, videoList, 1);
        int bufferSize = io.reactivex.Observable.bufferSize();
        // The callback reads this same videoList object after the io work has finished, and map
        // discards the task's Unit.
        io.reactivex.Observable mappedObservable = io.reactivex.Observable.fromCallable(videoLinkTask).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(result -> kotlin.Unit.INSTANCE);
        // Errors are only printed to the log.
        mappedObservable.subscribe(new CallbackDispatcher(new DispatchLambda(5, videoList, handler), 2), error -> ((Throwable) error).printStackTrace());
    }
}
