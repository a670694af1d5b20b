/*
 * Sets a video as the default for all contacts through the database helper, then follows up on a
 * FavouriteVideoFragment. While an activity is attached it records a Set_as_Default event in app
 * analytics and posts one to the remote API. It then closes the set-default dialog, clears the
 * pending-download flag and schedules a refresh and confirmation 300 ms later. For remote videos
 * with an activity it also sends an ADD_LIKE action.
 */
package app.video3;

import android.os.Handler;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.database.Database;
import com.aldevan.solsavel.view.LikeView;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetDefaultVideoTask implements Function0 {
    public final FavouriteVideoFragment fragment;
    public final String videoUniqId;
    public final String videoName;

    public SetDefaultVideoTask(FavouriteVideoFragment fragment, String str, String str2) {
        this.fragment = fragment;
        this.videoUniqId = str;
        this.videoName = str2;
    }

    @Override
    public final Object invoke() {
        FavouriteVideoFragment owner = this.fragment;
        Database.get(owner.getActivity()).getDatabaseHelper(owner.getActivity()).videoToAllContacts(this.videoUniqId, this.videoName);
        if (owner.getActivity() != null) {
            DialerApplication analyticsApplication = (DialerApplication) owner.getActivity().getApplication();
            String str = owner.video.name;
            boolean z = owner.isLocalVideo;
            // Local videos report "Gallery_Video" in place of their category, in both the
            // analytics event and the API event.
            String str2 = "Gallery_Video";
            analyticsApplication.trackVideoEvent(str, z ? str2 : owner.video.category, owner.video.uniq_id, "Set_as_Default");
            try {
                JSONObject obj = new JSONObject();
                String string = owner.video.name;
                // The name is sent empty for local videos or when it is null, and a null id is
                // also sent empty, so every JSON field has a string value.
                if (string == null || owner.isLocalVideo) {
                    string = "";
                }
                obj.put("Ringtone_name", string);
                if (!owner.isLocalVideo) {
                    str2 = owner.video.category;
                }
                obj.put("Category", str2);
                String string2 = owner.video.uniq_id;
                if (string2 == null) {
                    string2 = "";
                }
                obj.put("Video_id", string2);
                Repositories api = Repositories.Companion.getInstance();
                api.postApiEvent(owner.getActivity(), "Set_as_Default",
                        obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.setDefaultDialog.dismiss();
        owner.isDownloadPending = false;
        // new Handler() uses the current thread's looper, so VideoSetRunnable type 0 runs there
        // 300 ms after the dialog is dismissed.
        new Handler().postDelayed(new VideoSetRunnable(owner, 0), 300L);
        // Likes are sent only for remote videos, and only while an activity is attached.
        if (!owner.isLocalVideo && owner.getActivity() != null) {
            LikeView likeView = new LikeView(owner.getActivity());
            String str3 = owner.uniqId;
            VideoBean bean = owner.video;
            likeView.setVideoInfo(str3, bean.name, bean.category);
            likeView.sendLikeAction("ADD_LIKE");
        }
        return null;
    }
}
