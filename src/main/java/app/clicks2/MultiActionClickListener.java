/*
 * One click listener class serves several screens. The int action fixed at construction selects
 * the branch onClick runs, and that branch casts target to the type it expects. The branches
 * handle these screens: a subscription dialog, the short-videos home fragment's intro-video
 * button, the video grid's search close button, and call-details cancel buttons. Each action code
 * must be paired with a target of the matching type, or the cast in its branch throws
 * ClassCastException.
 */
package app.clicks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.model.VideoImportOptionsModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.calldetails.CallDetailsActivity;
import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment;
import com.aldevan.solsavel.view.IntroductoryVideoActivity;
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity;
import com.google.gson.Gson;

import app.prefs.PreferenceStore;

import android.widget.LinearLayout;

import java.util.List;

import kotlin.text.StringsKt;

import com.google.gson.reflect.TypeToken;
import app.video3.VideoGridFragment;

import scroll.Analytics;

import app.events.UiEvent;

/** Shared click listener; {@code action} selects which handler runs for {@code target}. */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 have their own branches. Any other value falls to default, which requires a
     * CallDetailsActivity target.
     */
    public final int action;
    public final Object target;

    /**
     * The target comes first and the action code second. Despite its name, the int parameter is
     * the action code, not a Context.
     */
    public MultiActionClickListener(Object instance, int context) {
        this.action = context;
        this.target = instance;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SubscriptionDialogActivity subscriptionDialogActivity = (SubscriptionDialogActivity) this.target;
                subscriptionDialogActivity.onBackPressed();
                return;
            }
            case 1: {
                // Opens the intro video when a stored "intro_video" option has a link.
                ShortVideosHomeFragment homeFragment = (ShortVideosHomeFragment) this.target;
                PreferenceStore preferenceStore = new PreferenceStore(homeFragment.getActivity());
                // If no import-options JSON is stored, the list stays null and the click does
                // nothing.
                String answersData = preferenceStore.getImportOptionsJson();
                List datePickerDialog = null;
                if (answersData != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // RESPONSE objects rather than untyped maps.
                    datePickerDialog = gson.fromJson(answersData, new TypeToken<List<VideoImportOptionsModel.RESPONSE>>() {}.getType());
                }
                if (datePickerDialog != null) {
                    // The loop stops at the first entry whose name matches "intro_video"
                    // case-sensitively and returns whether or not a link exists. For example,
                    // [intro_video with empty link, intro_video with link] opens nothing.
                    for (Object server : datePickerDialog) {
                        VideoImportOptionsModel.RESPONSE name = (VideoImportOptionsModel.RESPONSE) server;
                        boolean server_name = StringsKt.equals(name != null ? name.getName() : null, "intro_video", false);
                        if (server_name) {
                            VideoImportOptionsModel.RESPONSE name2 = (VideoImportOptionsModel.RESPONSE) server;
                            if (name2 != null) {
                                String urlLink = name2.getUrlLink();
                                if (urlLink != null && urlLink.length() > 0) {
                                    // Launches the intro video with the extra keyed by
                                    // R.string.isskipvisible set to false.
                                    Intent intent = new Intent(homeFragment.getActivity(), IntroductoryVideoActivity.class).putExtra(homeFragment.getString(R.string.isskipvisible), false);
                                    homeFragment.startActivity(intent);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 2: {
                VideoGridFragment videoGridFragment = (VideoGridFragment) target;
                // Collapses and unfocuses the search view, shrinks it to _20sdp by _28sdp, and
                // shows the tag chips again.
                videoGridFragment.searchView.onActionViewCollapsed();
                videoGridFragment.searchView.clearFocus();
                videoGridFragment.searchView.setLayoutParams(new LinearLayout.LayoutParams(videoGridFragment.getResources().getDimensionPixelSize(R.dimen._20sdp), videoGridFragment.getResources().getDimensionPixelSize(R.dimen._28sdp)));
                videoGridFragment.tagChips.setVisibility(View.VISIBLE);
                TextView x2 = videoGridFragment.searchText;
                // searchText may be null, so it is cleared only when present.
                if (x2 != null) {
                    x2.setText("");
                }
                return;
            }
            case 3: {
                // Any Context is accepted here, but it is cast to Activity, so the target must be
                // an Activity for finish() to run.
                Context callDetailsActivity = (Context) target;
                ((Activity) callDetailsActivity).finish();
                return;
            }
            default: {
                CallDetailsActivity callDetailsActivity2 = (CallDetailsActivity) this.target;
                // Logs the cancel-button close event before finishing, so the event is recorded
                // for this exit path.
                Analytics.log(UiEvent.CLOSE_CALL_DETAIL_WITH_CANCEL_BUTTON);
                callDetailsActivity2.finish();
                return;
            }
        }
    }
}
