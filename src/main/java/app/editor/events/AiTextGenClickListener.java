/*
 * Handles the clicks of the AI text-generation screen with one listener class, whose action code
 * picks the behavior: going back, opening the mood or language picker sheet, validating the form
 * and sending a generation request, or toggling one of two result views. Validation checks topic,
 * language, mood and line count in that order, and the request is an RxJava Single built from the
 * shayari service with those four values. Both result toggles hand the chosen view's text to the
 * activity through setGeneratedText.
 */
package app.editor.events;

import android.text.Editable;
import android.view.View;

import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;

import app.callback.CallbackAdapter;
import app.errors.ErrorLogger;
import app.holder.BundleFactory;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;
import app.ringtone.editor.LanguageSheetFragment;
import app.ringtone.editor.MoodSheetFragment;
import app.ui.callbacks.CallbackRouter;
import kotlin.jvm.internal.Intrinsics;

public final class AiTextGenClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 back, 1 mood sheet, 2 generate, 3 language sheet, 4 first
     * result, and any other value the second result.
     */
    public final int action;
    public final AiTextGenActivity activity;

    public AiTextGenClickListener(AiTextGenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    int i = AiTextGenActivity.DEFAULT_INDEX;
                    // Throws NullPointerException at once if the listener was built without an
                    // activity.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.onBackPressed();
                    return;
                }
            case 1:
                {
                    int i = AiTextGenActivity.DEFAULT_INDEX;
                    new MoodSheetFragment().show(activity.getSupportFragmentManager(), "moods_dialog");
                    return;
                }
            case 2:
                {
                    int i = AiTextGenActivity.DEFAULT_INDEX;

                    Editable topicEditable;
                    // Topic is null when the binding is absent or the field has no text, which
                    // sends control to the topic error below.
                    String topic = (activity.binding != null && (topicEditable = activity.binding.topicInput.getText()) != null) ? topicEditable.toString() : null;

                    // Errors from the previous attempt are cleared on all four fields first, so
                    // after this click at most one field shows an error.
                    if (activity.binding != null && activity.binding.topicInput != null) activity.binding.topicInput.setError(null);
                    if (activity.binding != null && activity.binding.languageView != null) activity.binding.languageView.setError(null);
                    if (activity.binding != null && activity.binding.moodView != null) activity.binding.moodView.setError(null);
                    if (activity.binding != null && activity.binding.linesView != null) activity.binding.linesView.setError(null);

                    // Only the first missing value is flagged and focused; for example, an empty
                    // topic with no language chosen marks just the topic field, and the language
                    // error appears on a later click once a topic is typed.
                    if (topic == null || topic.length() == 0) {
                        activity.showResultPanel();
                        if (activity.binding != null && activity.binding.topicInput != null) activity.binding.topicInput.setError(activity.getString(R.string.topic_validation));
                        if (activity.binding != null) activity.binding.topicInput.requestFocus();
                    } else if (activity.selectedLanguage == null) {
                        activity.showResultPanel();
                        if (activity.binding != null && activity.binding.languageView != null) activity.binding.languageView.setError(activity.getString(R.string.select_language));
                        if (activity.binding != null) activity.binding.languageView.requestFocus();
                    } else if (activity.selectedMood == null) {
                        activity.showResultPanel();
                        if (activity.binding != null && activity.binding.moodView != null) activity.binding.moodView.setError(activity.getString(R.string.select_Mood));
                        if (activity.binding != null) activity.binding.moodView.requestFocus();
                    } else if (activity.selectedLines == null) {
                        activity.showResultPanel();
                        if (activity.binding != null && activity.binding.linesView != null) activity.binding.linesView.setError(activity.getString(R.string.select_lines));
                        if (activity.binding != null) activity.binding.linesView.requestFocus();
                    } else {
                        // The request runs on the IO scheduler; CallbackObserver hands results to
                        // ConsumerSingleObserver on the main thread.
                        Single observeShayari = ApiUtils.getShayariService("http://poetry-api.example/")
                                .getShayari(
                                    topic,
                                    activity.selectedMood,
                                    activity.selectedLanguage,
                                    activity.selectedLines
                                )
                                .subscribeOn(Schedulers.io());
                        Scheduler scheduler = AndroidSchedulers.mainThread();
                        // The text callback, wrapped in a CallbackRouter with code 15, is passed
                        // to doOnSubscribe, so it runs when the subscription starts, before any
                        // result arrives.
                        AiTextGenCallback textCallback = new AiTextGenCallback(activity, 0);
                        CallbackRouter router = new CallbackRouter(textCallback, 15);
                        // This CallbackAdapter with code 13 is the SingleObserver that receives
                        // the request's success or error.
                        CallbackAdapter adapter = new CallbackAdapter(activity, 13);
                        try {
                            io.reactivex.SingleObserver observer = adapter;
                            // A NullPointerException from subscribe passes through unchanged; any
                            // other failure is reported to ErrorLogger and rethrown as a
                            // NullPointerException with the original as its cause.
                            try {
                                observeShayari.observeOn(scheduler).doOnSubscribe(router).subscribe(observer);
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable e) {
                                ErrorLogger.report(e);
                                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                                wrapped.initCause(e);
                                throw wrapped;
                            }
                        } catch (NullPointerException e) {
                            // The exception wrapped in the inner block is itself a
                            // NullPointerException, so it passes through here unchanged.
                            throw e;
                        } catch (Throwable e) {
                            throw BundleFactory.wrapFailure(e, "subscribeActual failed", e);
                        }
                    }
                    return;
                }
            case 3:
                {
                    int i = AiTextGenActivity.DEFAULT_INDEX;
                    new LanguageSheetFragment().show(activity.getSupportFragmentManager(), "language_dialog");
                    return;
                }
            case 4:
                {
                    int i = AiTextGenActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Flips the first result's activated state, so a second click on it deselects
                    // it.
                    if (activity.binding != null && activity.binding.firstResult != null) {
                        Boolean activated = activity.binding.firstResult.isActivated();
                        Intrinsics.checkNotNull(activated);
                        activity.binding.firstResult.setActivated(!activated);
                    }
                    if (activity.binding != null && activity.binding.secondResult != null) {
                        // The other result is always deactivated here, so the two toggle branches
                        // never leave both results activated at once.
                        activity.binding.secondResult.setActivated(false);
                    }
                    CharSequence text = activity.binding != null && activity.binding.firstResult != null ? activity.binding.firstResult.getText() : null;
                    // The text is passed even when the click just deselected the view; with no
                    // binding, String.valueOf(null) yields the string "null".
                    activity.setGeneratedText(String.valueOf(text));
                    return;
                }
            default:
                {
                    int i = AiTextGenActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Mirror of case 4 for the second result: the first is deactivated and the
                    // second flips.
                    if (activity.binding != null && activity.binding.firstResult != null) {
                        activity.binding.firstResult.setActivated(false);
                    }
                    if (activity.binding != null && activity.binding.secondResult != null) {
                        Boolean activated = activity.binding.secondResult.isActivated();
                        Intrinsics.checkNotNull(activated);
                        activity.binding.secondResult.setActivated(!activated);
                    }
                    CharSequence text2 = activity.binding != null && activity.binding.secondResult != null ? activity.binding.secondResult.getText() : null;
                    activity.setGeneratedText(String.valueOf(text2));
                    return;
                }
        }
    }
}
