package app.actions2;

import android.net.Uri;

import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.model.VideosByCategories;
import com.aldevan.solsavel.remote.ApiUtils;

import java.util.concurrent.Callable;

import app.prefs.PreferenceStore;
import retrofit2.Response;

/**
 * Resolves a shared short link (a deep link carrying uniq_id and api_method) to its video: asks
 * the server for the video and stores its stream, name and category on the splash screen, which
 * DeepLinkHandler then opens; a link the server has no video for fails. Runs off the main thread.
 */
public final class ShortLinkResolver implements Callable<Response<VideosByCategories>> {
    public final String link;
    public final Splashscreen activity;

    public ShortLinkResolver(String link, Splashscreen activity) {
        this.link = link;
        this.activity = activity;
    }

    @Override
    public Response<VideosByCategories> call() {
        Uri uri = Uri.parse(link);
        String uniqId = uri.getQueryParameter("uniq_id");
        String apiMethod = uri.getQueryParameter("api_method");
        Response<VideosByCategories> response = ApiUtils.getSolsaVelApiService()
                .getVideosByCategories("1.62", "YOUR_API_KEY", new PreferenceStore(activity).getUserId(), "JSON",
                        "GET_VIDEO_BY_ID", apiMethod != null ? apiMethod : "", "", uniqId)
                .blockingGet();
        VideosByCategories body = response.body();
        if (response.isSuccessful() && body != null && body.RESPONSE != null) {
            activity.pendingSource = body.RESPONSE.hls_link;
            activity.pendingTitle = body.RESPONSE.name;
            activity.lastFileName = body.RESPONSE.name != null ? body.RESPONSE.name : "";
            activity.lastUrl = body.RESPONSE.category;
            return response;
        }
        // No video behind the link: the failure goes to the deep link's error path.
        throw new IllegalStateException("no video for " + link + " (HTTP " + response.code() + ")");
    }
}
