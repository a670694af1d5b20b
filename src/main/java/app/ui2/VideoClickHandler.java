/*
 * Kotlin one-argument lambda that passes a videoClickModel to NewVideoPlayerActivity.onVideoClick
 * for the activity captured at construction and returns Unit. Both action branches make the same
 * call, so the action value does not change the result.
 */
package app.ui2;

import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.view.NewVideoPlayerActivity;

public final class VideoClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int action;
    public final NewVideoPlayerActivity activity;

    public VideoClickHandler(NewVideoPlayerActivity activity, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                videoClickModel videoClickModelResult = (videoClickModel) obj;
                yo.k.f(videoClickModelResult, "videoClickModel");
                NewVideoPlayerActivity.onVideoClick(this.activity, videoClickModelResult);
                return kotlin.Unit.INSTANCE;
            default:
                videoClickModel secondaryModel = (videoClickModel) obj;
                yo.k.f(secondaryModel, "videoClickModel");
                NewVideoPlayerActivity.onVideoClick(this.activity, secondaryModel);
                return kotlin.Unit.INSTANCE;
        }
    }
}
