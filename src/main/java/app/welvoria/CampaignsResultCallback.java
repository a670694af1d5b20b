/*
 * Reacts to the events of the campaign requests made by CampaignsFragment and updates the
 * fragment's views. Subscription, plain-response and error events are turned into
 * CampaignRefreshRunnable posts on the activity's UI thread, so the indicator starts when a
 * request subscribes and stops when it ends. The campaigns response event chooses between two
 * outcomes: showing the list with a new CampaignsAdapter whose click callback is
 * LoginLaunchHandler, or showing the empty view. Every branch returns Unit.INSTANCE, the value a
 * Kotlin Function1 with no result gives.
 */
package app.welvoria;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.model.PlusyouCampaignsModel;
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment;

import java.util.List;

import databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

// Callbacks of the campaign requests made by CampaignsFragment, picked by mode.
public final class CampaignsResultCallback extends Lambda implements Function1 {
    /**
     * Only mode 3 reads a response body; every other mode just posts a refresh runnable.
     */
    public final int mode;

    public final CampaignsFragment fragment;

    /**
     * mode picks the callback. Modes 0 and 4 take a b_2 and post the refresh start. Mode 1 takes
     * an o0_2, and mode 2 and other values take a Throwable; these post the stop. Mode 3 takes the
     * Response holding the campaigns. An argument of another type fails the cast.
     */
    public CampaignsResultCallback(CampaignsFragment fragment, int mode) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.mode=mode;
        this.fragment=fragment;
    }


    @Override
    public final Object invoke(Object t) {


        switch (mode) {
            case 0: {
                    // The cast throws ClassCastException for any non-null argument that is not a
                    // Disposable.
                    Disposable subscription = (Disposable)t;

                    CampaignsFragment fragment = this.fragment;
                    // getActivity returns null once the fragment is detached. In that case no
                    // runnable is posted and the indicator keeps its state.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // runOnUiThread lets this callback be called from any thread while the
                        // view change itself happens on the UI thread.
                        activity.runOnUiThread((Runnable)(new CampaignRefreshRunnable(fragment,0)));

                    }
                    return Unit.INSTANCE;
                }
            case 1: {
                    // Mode 1 casts the argument to Response but reads nothing from it; it only
                    // stops the indicator.
                    Response result = (Response)t;

                    CampaignsFragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread((Runnable)(new CampaignRefreshRunnable(fragment,1)));

                    }
                    return Unit.INSTANCE;
                }
            case 2: {
                    // On this error path the Throwable is not reported; only the indicator is
                    // stopped, through runnable mode 2.
                    Throwable throwable = (Throwable)t;

                    CampaignsFragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread((Runnable)(new CampaignRefreshRunnable(fragment,2)));

                    }
                    return Unit.INSTANCE;
                }
            case 3: {
                    Response response = (Response)t;
                    // checkNotNullParameter throws a NullPointerException if the callback receives
                    // null.
                    Intrinsics.checkNotNullParameter(response, "it");
                    Object body = response.body();
                    CampaignsFragment fragment2 = this.fragment;

                    // With a null binding nothing is updated and the response is dropped.
                    if (fragment2.binding != null) {
                        PlusyouCampaignsModel plusyouCampaignsModel;
                        // Success needs all three conditions: HTTP 200, a non-null body, and
                        // RESULT equal to "SUCCESS". areEqual accepts a null RESULT and returns
                        // false. So a 200 response whose RESULT is "FAILED" or null falls to the
                        // else branch.
                        if (response.code() == 200 && (plusyouCampaignsModel = (PlusyouCampaignsModel) body) != null && Intrinsics.areEqual(plusyouCampaignsModel.getRESULT(), "SUCCESS")) {
                            // 8 is View.GONE and 0 is View.VISIBLE. On success the empty view is
                            // hidden and the list is shown.
                            ActivityMainBinding binding = fragment2.binding;
                            Intrinsics.checkNotNull(binding);
                            ((TextView)binding.emptyView).setVisibility(8);
                            ActivityMainBinding binding2 = fragment2.binding;
                            Intrinsics.checkNotNull(binding2);
                            ((RecyclerView)binding2.campaignsList).setVisibility(0);
                            FragmentActivity activity = fragment2.getActivity();
                            List campaigns = plusyouCampaignsModel.getRESPONSE();

                                // This is the adapter's click callback. It expects a Boolean and a
                                // campaign item as its two arguments.
                                LoginLaunchHandler onCampaignClick = new LoginLaunchHandler(fragment2);

                                // Each successful response builds a new adapter. It is stored on
                                // the fragment before being set on the list.
                                fragment2.campaignsAdapter = new CampaignsAdapter(activity, campaigns, onCampaignClick);
                                ActivityMainBinding binding3 = fragment2.binding;
                                Intrinsics.checkNotNull(binding3);
                                ((RecyclerView)binding3.campaignsList).setAdapter(fragment2.campaignsAdapter);

                        } else {
                            // Any other outcome, including a non-200 code, shows the empty view
                            // and hides the list. The previously set adapter stays on the list.
                            ActivityMainBinding binding4 = fragment2.binding;
                            Intrinsics.checkNotNull(binding4);
                            ((TextView)binding4.emptyView).setVisibility(0);
                            ActivityMainBinding binding5 = fragment2.binding;
                            Intrinsics.checkNotNull(binding5);
                            ((RecyclerView)binding5.campaignsList).setVisibility(8);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4: {
                    // Mode 4 is a second subscription callback. It posts runnable mode 3, which
                    // starts the indicator like mode 0.
                    Disposable subscription = (Disposable)t;

                    CampaignsFragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread((Runnable)(new CampaignRefreshRunnable(fragment,3)));

                    }
                    return Unit.INSTANCE;
                }
            default: {
                    // The default branch takes a Throwable and posts runnable mode 4, which stops
                    // the indicator.
                    Throwable throwable = (Throwable)t;

                    CampaignsFragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread((Runnable)(new CampaignRefreshRunnable(fragment,4)));

                    }
                    return Unit.INSTANCE;
                }
        }

    }


}
