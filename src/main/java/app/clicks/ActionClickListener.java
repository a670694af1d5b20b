/*
 * Runs one of twenty click behaviours, picked by the integer type fixed at construction, so one
 * listener class serves many screens. The two Object fields hold the pair of values that behaviour
 * needs, and each case casts them back to the types it expects. The behaviours include placing
 * calls, passing adapter positions to callbacks, copying codes to the clipboard, reporting ad
 * clicks, paging onboarding, and building an encrypted spam report. Any exception thrown inside a
 * case, checked ones included, passes through rethrow unchanged, so a wrong cast or a failed
 * crypto call reaches the caller as-is.
 */
package app.clicks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.r_2;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.DispatchLambda;
import app.audio.model.TaggedCallback;
import app.callbacks.RetryPolicy;
import app.campaign.holder.CreativeViewHolder;
import app.campaign.holder.MoodHolder;
import app.campaign.holder.OptionsAdapter;
import app.campaign.holder.VideoListAdapter;
import app.campaign.ui.CampaignCreativeAdapter;
import app.campaign.ui.CampaignViewHolder;
import app.campaign.ui.PlayerViewHolder;
import androidx.core.content.ContextCompat;
import app.core.CountryCodeResolver;
import bindings.ActivityMainBinding;
import app.dispatch2.CallbackDispatcher;
import app.helpers.FragmentHelper;
import app.holder2.EglState;
import app.common.IntentFactory;
import app.missedcall.BannerHolder;
import onboarding.OnboardingAdapter;
import androidx.core.util.Pair;
import app.prefs.PreferenceStore;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import app.blocking.ReportSender;
import app.welvoria.CampaignClickHandler;
import com.google.android.material.snackbar.Snackbar;
import answer.sms.SmsCallback;
import answer.sms.SpamReportFragment;
import androidx.core.app.ActivityOptionsCompat;
import app.ui.CardViewHolder;
import app.ui.MultiTypeRecyclerAdapter;
import app.ui2.AppCarouselAdapter;
import app.ui2.FacebookAdTarget;
import bindings.CarouselBinding;
import app.ui2.ItemViewHolder;
import app.ui2.CallDetailsAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.aldevan.solsavel.model.CampaignCLickModel;
import com.aldevan.solsavel.model.GetRewardsResonse;
import com.aldevan.solsavel.model.MoodsLottieModel;
import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.model.SpeedParameterModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.VideoImportOptionsModel;
import com.aldevan.solsavel.model.videoClickModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.calllog.CallLogActivity;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.FacebookAdPopup;
import com.aldevan.solsavel.view.LikeView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;
import com.aldevan.solsavel.view.NewVideoPlayerActivity;
import com.aldevan.solsavel.view.categoriesSectionedView.CategoriesSectionedView;
import com.aldevan.solsavel.view.categoriesSectionedView.ViewAllVideosCategory;
import com.aldevan.solsavel.view.onboarding.CurvedMorphingImageView;
import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;
import com.google.android.material.chip.Chip;

import rewards.RewardViewHolder;
import rewards.RewardsAdapter;

import voicemail.util.VoicemailUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The type chooses the branch in onClick. Any value outside 0 to 18 falls to the default branch,
 * which expects a PendingIntentRunner and a PendingIntentHolder. A mismatched pair therefore fails
 * with ClassCastException when the view is clicked, not when the listener is built.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;

    /**
     * First value for the chosen branch, usually the owning activity, adapter or view holder. Its
     * runtime class must match what that case casts it to.
     */
    public final Object first;

    /**
     * Second value for the chosen branch, such as a view holder, a number string, a model or a
     * context. It too is cast per case.
     */
    public final Object second;

    /**
     * Stores the three values with no checks, so a bad pairing only shows up on the first click.
     */
    public ActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Shared scratch result that starts as null and is filled only by cases 4, 12 and 13.
            // When a lookup misses, that null is what gets passed on, for example to
            // onSpeedSelected or Uri.parse.
            String str = null;
            switch (this.type) {
                case 0:
                    // Opens the intent IntentFactory builds for the number string held in second.
                    DialtactsActivity dialtactsActivity = (DialtactsActivity) this.first;
                    String cType = (String) this.second;
                    dialtactsActivity.getClass();
                    dialtactsActivity.startActivity(IntentFactory.forNumber(cType));
                    return;
                case 1:
                    MultiTypeRecyclerAdapter recyclerAdapter = (MultiTypeRecyclerAdapter) this.first;
                    CardViewHolder holder = (CardViewHolder) this.second;
                    ((r_2) recyclerAdapter.extra).invoke(holder.getAdapterPosition());
                    return;
                case 2:
                    // Same as case 0, but launched from the call log screen.
                    CallLogActivity callLogActivity = (CallLogActivity) this.first;
                    String cType2 = (String) this.second;
                    callLogActivity.getClass();
                    callLogActivity.startActivity(IntentFactory.forNumber(cType2));
                    return;
                case 3:
                    AppCarouselAdapter carouselAdapter = (AppCarouselAdapter) this.first;
                    app.ui2.CardViewHolder holder2 = (app.ui2.CardViewHolder) this.second;
                    CarouselBinding eglState = holder2.binding;
                    // Each step of the chain below (list, item, name, host activity) is checked
                    // for null, and a miss ends the click silently without launching anything.
                    List<VideoImportOptionsModel.RESPONSE> list = carouselAdapter.getItems();
                    if (list != null) {
                        VideoImportOptionsModel.RESPONSE response = list.get(holder2.getAdapterPosition());
                        if (response != null) {
                            String deeplink = response.getName();
                            if (deeplink != null) {
                                ImageView ivIcon = eglState.icon;
                                TextView textView = eglState.label;
                                // Pairs the icon and the label with their own transition names, so
                                // both animate as shared elements into the next screen.
                                String transitionName = ivIcon.getTransitionName();
                                Pair sharedElementPair = new Pair(ivIcon, transitionName);
                                String transitionName2 = textView.getTransitionName();
                                Pair sharedElementPair2 = new Pair(textView, transitionName2);
                                // The adapter's context must be an Activity: any other non-null
                                // Context throws ClassCastException here, and a null one skips the
                                // launch.
                                Activity hostActivity = (Activity) carouselAdapter.getContext();
                                if (hostActivity != null) {
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(hostActivity, sharedElementPair, sharedElementPair2);
                                    // Uses the layout position here, while the item lookup above
                                    // used the adapter position.
                                    carouselAdapter.getCallback().invoke(deeplink, holder2.getLayoutPosition(), options);
                                }
                            }
                        }
                    }
                    return;
                case 4:
                    CallDetailsAdapter speedAdapter = (CallDetailsAdapter) this.first;
                    ItemViewHolder holder3 = (ItemViewHolder) this.second;
                    // Records the selected row before notifying, so the rebind that
                    // notifyDataSetChanged triggers can mark it as chosen.
                    speedAdapter.extra = holder3.getAdapterPosition();
                    app.speed.SpeedChangeListener callback = (app.speed.SpeedChangeListener) speedAdapter.helper;
                    if (callback != null) {
                        ArrayList items = (ArrayList) speedAdapter.items;
                        if (items != null) {
                            SpeedParameterModel speedParameterModel = (SpeedParameterModel) items.get(holder3.getAdapterPosition());
                            if (speedParameterModel != null) {
                                // If the item list or the model is missing, str stays null and the
                                // callback receives null as the speed.
                                str = speedParameterModel.getSpeed();
                            }
                        }
                        callback.onSpeedSelected(str);
                    }
                    // Redraws every row even when no callback is set, so the new selection still
                    // shows.
                    speedAdapter.notifyDataSetChanged();
                    return;
                case 5:
                    ChipViewCreator chipViewCreator = (ChipViewCreator) this.first;
                    Chip chip = (Chip) this.second;
                    // These Kotlin checks throw NullPointerException naming the parameter if
                    // either captured value is null.
                    Intrinsics.checkNotNullParameter(chipViewCreator, "this$0");
                    Intrinsics.checkNotNullParameter(chip, "$chip");
                    // Removes the clicked chip itself from its group.
                    chipViewCreator.getChipGroup().removeView(chip);
                    return;
                case 6:
                    FacebookAdTarget facebookAdTarget = (FacebookAdTarget) this.first;
                    PerformanceAdsModel.mRESPONSE res = (PerformanceAdsModel.mRESPONSE) this.second;
                    // The popup supplies the token, source and number for the ad-click report, and
                    // also the context that launches the banner link.
                    FacebookAdPopup facebookAdPopup = facebookAdTarget.popup;
                    try {
                        // Report the ad click, then open the banner link.
                        Single apiCall = ApiUtils.getSolsaVelApiService()
                                .onAdCLickCallback(new PreferenceStore(facebookAdPopup).getToken(), facebookAdPopup.pendingSource, "EndCallPopUp", facebookAdPopup.pendingNumber)
                                .subscribeOn(Schedulers.io());
                        Scheduler mainScheduler = AndroidSchedulers.mainThread();
                        RetryPolicy resultObserver = new RetryPolicy(5);
                        try {
                            // The request runs on the io scheduler and its result is delivered on
                            // the main thread to RetryPolicy(5). The browser launch below does not
                            // wait for that result.
                            apiCall.observeOn(mainScheduler).subscribe(resultObserver);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            // Follows RxJava's subscribe contract: fatal errors are rethrown as
                            // they are, and anything else is wrapped in a NullPointerException
                            // that keeps the cause.
                            Exceptions.throwIfFatal(e);
                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                            npe.initCause(e);
                            throw npe;
                        }
                        try {
                            Uri uri = Uri.parse(res.getDefault_banner_link());
                            facebookAdPopup.startActivity(new Intent("android.intent.action.VIEW", uri));
                            return;
                        } catch (ActivityNotFoundException | SecurityException e) {
                            e.printStackTrace();
                            return;
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                case 7:
                    // LikeView.toggleLike receives both the view and the animation to play.
                    LikeView.toggleLike((LikeView) this.first, (Animation) this.second);
                    return;
                case 8:
                    NewVideoPlayerActivity videoPlayerActivity = (NewVideoPlayerActivity) this.first;
                    videoClickModel clickModel = (videoClickModel) this.second;
                    Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                    Intrinsics.checkNotNullParameter(clickModel, "$videoClickModel");
                    // Opens the clicked video in the player activity that built this listener.
                    videoPlayerActivity.openVideo(clickModel);
                    return;
                case 9:
                    CategoriesSectionedView sectionedView = (CategoriesSectionedView) this.first;
                    Context context = (Context) this.second;
                    Intrinsics.checkNotNullParameter(sectionedView, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$context");
                    // With no category set, the click does nothing.
                    if (sectionedView.category != null) {
                        // Opens the full list for this category, with expand_search set to false
                        // so it starts unexpanded.
                        Intent putExtra = new Intent(context, ViewAllVideosCategory.class).putExtra("expand_search", false).putExtra("Category", sectionedView.category);
                        context.startActivity(putExtra);
                        return;
                    }
                    return;
                case 10:
                    Snackbar clickDelegate = (Snackbar) this.first;
                    View.OnClickListener targetListener = (View.OnClickListener) this.second;
                    clickDelegate.getClass();
                    // Runs the action listener the app supplied first, and only then closes the
                    // snackbar with event 1, the action event.
                    targetListener.onClick(view);
                    dispatchDismiss(clickDelegate, 1);
                    return;
                case 11:
                    NewOnBoardingActivity onBoardingActivity = (NewOnBoardingActivity) this.first;
                    OnboardingAdapter pageAdapterState = (OnboardingAdapter) this.second;
                    ActivityMainBinding activityMainBinding = onBoardingActivity.binding;
                    // The binding is a lateinit property. Reading it before it is set throws
                    // UninitializedPropertyAccessException, and that check is repeated at each
                    // access below.
                    if (activityMainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CurvedMorphingImageView menuIcon = (CurvedMorphingImageView) activityMainBinding.menuIcon;
                    Pair[] sharedElementsPair1 = {new Pair(menuIcon, "menu_transition")};
                    ActivityOptionsCompat.makeSceneTransitionAnimation(onBoardingActivity, sharedElementsPair1);
                    ActivityMainBinding activityMainBinding2 = onBoardingActivity.binding;
                    if (activityMainBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // With 3 pages, a click on index 2 completes onboarding, while a click on
                    // index 1 moves to index 2. Because of the item-count guard, an empty adapter
                    // never completes onboarding.
                    if (((ViewPager2) activityMainBinding2.viewPager).getCurrentItem() == pageAdapterState.getItemCount() - 1) {
                        if (pageAdapterState.getItemCount() > 0) {
                            onBoardingActivity.completeOnBoarding();
                            return;
                        }
                        return;
                    }
                    ActivityMainBinding activityMainBinding3 = onBoardingActivity.binding;
                    if (activityMainBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager2 viewPager2 = (ViewPager2) activityMainBinding3.viewPager;
                    // The true argument makes this a smooth scroll to the next page.
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                    return;
                case 12:
                    View rootView = (View) this.first;
                    SpamReportFragment spamReportFragment = (SpamReportFragment) this.second;
                    BannerHolder bannerHolder = spamReportFragment.binding;
                    Intrinsics.checkNotNull(bannerHolder);
                    // With nothing checked the id is -1, findViewById(-1) returns null, and so the
                    // text is null, which triggers the toast below.
                    int selectedRadioButtonInt1 = ((RadioGroup) bannerHolder.spamTypeGroup).getCheckedRadioButtonId();
                    RadioButton rbSpamType = (RadioButton) rootView.findViewById(selectedRadioButtonInt1);
                    CharSequence selectedSpamTypeText = rbSpamType != null ? rbSpamType.getText() : null;
                    BannerHolder bannerHolder2 = spamReportFragment.binding;
                    Intrinsics.checkNotNull(bannerHolder2);
                    int selectedRadioButtonInt2 = ((RadioGroup) bannerHolder2.organisationGroup).getCheckedRadioButtonId();
                    RadioButton rbSpamOrg = (RadioButton) rootView.findViewById(selectedRadioButtonInt2);
                    CharSequence selectedSpamOrganisationText = rbSpamOrg != null ? rbSpamOrg.getText() : null;
                    // The spam type is checked before the organisation, so one click shows at most
                    // one toast.
                    if (selectedSpamTypeText == null) {
                        Activity activity = spamReportFragment.getActivity();
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity != null ? activity.getApplicationContext() : null, "Select Spam Type", 0).show();
                        return;
                    }
                    if (selectedSpamOrganisationText == null) {
                        Activity activity2 = spamReportFragment.getActivity();
                        Toast.makeText(activity2 != null ? activity2.getApplicationContext() : null, "Select Organisation", 0).show();
                        return;
                    }
                    // The number is sent AES-encrypted with a key derived from the secret and the timestamp.
                    long tValue = System.currentTimeMillis();
                    // The key material is the secret concatenated with the current time in
                    // milliseconds. The same tValue is sent below as t, so each report is
                    // encrypted under a key tied to its own timestamp.
                    String cvstring = FragmentHelper.concat("SPAM_REPORT_SECRET_PLACEHOLDER", tValue);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    Charset charset = StandardCharsets.UTF_8;
                    digest.update(cvstring.getBytes(charset));
                    byte[] key = new byte[32];
                    // SHA-256 yields exactly 32 bytes, and all of them are copied, which gives an
                    // AES-256 key.
                    System.arraycopy(digest.digest(), 0, key, 0, key.length);
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                    String str3 = spamReportFragment.phoneNumber;
                    if (str3 != null) {
                        // Strips whitespace, hyphens and parentheses, so "(555) 123-4567" becomes
                        // "5551234567" before it is encrypted.
                        Pattern compile = Pattern.compile("[\\s\\-()]");
                        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                        str = compile.matcher(str3).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(str, "replaceAll(...)");
                    }
                    // With no phone number, nothing is encrypted or sent, and the callback is not
                    // notified.
                    if (str == null) {
                        return;
                    }
                    byte[] iv = new byte[16];
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    cipher.init(1, secretKeySpec, new IvParameterSpec(iv));
                    byte[] encrypted = cipher.doFinal(str.getBytes(charset));
                    // Flag 0 is Base64.DEFAULT, which wraps lines with newlines. Those newlines
                    // are removed next so q is a single line.
                    byte[] outStr = Base64.encode(encrypted, 0);
                    String finalstr = new String(outStr, charset).replace("\n", "");
                    JSONObject params = new JSONObject();
                    BannerHolder bannerHolder3 = spamReportFragment.binding;
                    Intrinsics.checkNotNull(bannerHolder3);
                    params.put("spam_name", ((EditText) bannerHolder3.spamNameInput).getText());
                    params.put("spam_type", selectedSpamTypeText);
                    params.put("spam_organisation", selectedSpamOrganisationText);
                    // block_status is always the fixed value "block" on this path.
                    params.put("block_status", "block");
                    params.put("q", finalstr);
                    params.put("t", tValue);
                    Activity activity3 = spamReportFragment.getActivity();
                    // The API event is posted only while the fragment is attached to an activity.
                    // The success listener receives both the fragment and that activity.
                    if (activity3 != null) {
                        Repositories repo = Repositories.Companion.getInstance();
                        Context applicationContext = activity3.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        repo.postApiEvent(applicationContext, "SpamReport", params);
                        repo.setSuccessListener(new DispatchLambda(10, spamReportFragment, activity3));
                    }
                    String countryCode = CountryCodeResolver.getCountryCode(spamReportFragment.getActivity());
                    VoicemailUtils.getCache(spamReportFragment.getActivity()).getClass();
                    // Sends a second report with the unstripped phone number and the resolved
                    // country code. This runs whether or not the API event above was posted.
                    new ReportSender(spamReportFragment.getActivity()).send(new CallbackDispatcher(spamReportFragment, 28), null, spamReportFragment.phoneNumber, countryCode);
                    // The callback is told the report is done once both sends have started, not
                    // after they finish.
                    SmsCallback smsCallback = spamReportFragment.callback;
                    if (smsCallback != null) {
                        smsCallback.onDone();
                        return;
                    }
                    return;
                case 13:
                    RewardsAdapter rewardsAdapter = (RewardsAdapter) this.first;
                    RewardViewHolder rewardHolder = (RewardViewHolder) this.second;
                    Intrinsics.checkNotNullParameter(rewardsAdapter, "this$0");
                    Context rewardsContext = rewardsAdapter.context;
                    Intrinsics.checkNotNullParameter(rewardHolder, "this$1");
                    try {
                        // Copies the promo code, then opens the promo URL, both taken from the
                        // reward at the holder's position.
                        ClipboardManager clipboard = (ClipboardManager) ContextCompat.getSystemService(rewardsContext, ClipboardManager.class);
                        if (clipboard != null) {
                            List<GetRewardsResonse.Rewards> rewardsList = rewardsAdapter.rewards;
                            GetRewardsResonse.Rewards rewards = rewardsList != null ? rewardsList.get(rewardHolder.getAdapterPosition()) : null;
                            ClipData clip = ClipData.newPlainText("Code", rewards != null ? rewards.getPromo_Code() : null);
                            clipboard.setPrimaryClip(clip);
                        }
                        // The toast shows even when no clipboard service was returned.
                        Toast.makeText(rewardsContext.getApplicationContext(), "Code Copied", 0).show();
                        List<GetRewardsResonse.Rewards> rewardsList2 = rewardsAdapter.rewards;
                        if (rewardsList2 != null) {
                            GetRewardsResonse.Rewards rewards2 = rewardsList2.get(rewardHolder.getAdapterPosition());
                            if (rewards2 != null) {
                                str = rewards2.getPromo_URL();
                            }
                        }
                        // When the reward list or the reward is missing, str is still null at this
                        // point.
                        Uri uri2 = Uri.parse(str);
                        rewardsContext.startActivity(new Intent("android.intent.action.VIEW", uri2));
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        return;
                    }
                case 14:
                    // The ObjectRef holds the EditText captured by the dashboard, and its element
                    // is read at click time, so it may still be null.
                    Ref.ObjectRef editTextUrl = (Ref.ObjectRef) this.first;
                    ShareEarningDashboard dashboard = (ShareEarningDashboard) this.second;
                    Intrinsics.checkNotNullParameter(editTextUrl, "$editTextUrl");
                    Intrinsics.checkNotNullParameter(dashboard, "this$0");
                    String tempUrl = "";
                    EditText editText = (EditText) editTextUrl.element;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            tempUrl = text.toString();
                        }
                    }
                    // Empty or missing text copies nothing and shows no toast.
                    if (tempUrl.length() > 0) {
                        ClipboardManager clipboard2 = (ClipboardManager) ContextCompat.getSystemService(dashboard, ClipboardManager.class);
                        if (clipboard2 != null) {
                            ClipData clip2 = ClipData.newPlainText("Code", tempUrl);
                            clipboard2.setPrimaryClip(clip2);
                        }
                        Toast.makeText(dashboard.getApplicationContext(), "Code Copied", 0).show();
                        return;
                    }
                    return;
                case 15:
                    VideoListAdapter videoListAdapter = (VideoListAdapter) this.first;
                    CreativeViewHolder holder4 = (CreativeViewHolder) this.second;
                    try {
                        // An out-of-range position, such as -1 while the holder is being removed,
                        // is caught and logged instead of crashing.
                        VideoBean videoBean = (VideoBean) videoListAdapter.getItem(holder4.getAdapterPosition());
                        if (videoBean != null) {
                            // The adapter's listener is called as a Function1 with the clicked
                            // bean.
                            Function1 function1 = (Function1) videoListAdapter.listener;
                            function1.invoke(videoBean);
                            return;
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        return;
                    }
                case 16:
                    OptionsAdapter optionsAdapter = (OptionsAdapter) this.first;
                    MoodHolder holder5 = (MoodHolder) this.second;
                    ((MoodsLottieModel) ((ArrayList) optionsAdapter.items).get(holder5.getAdapterPosition())).setSelected(true);
                    optionsAdapter.selectedIndex = holder5.getAdapterPosition();
                    ((Function1) optionsAdapter.listener).invoke(((MoodsLottieModel) ((ArrayList) optionsAdapter.items).get(holder5.getAdapterPosition())).getMoodTitle());
                    optionsAdapter.notifyDataSetChanged();
                    return;
                case 17:
                    CampaignCreativeAdapter creativeAdapter = (CampaignCreativeAdapter) this.first;
                    CampaignViewHolder holder6 = (CampaignViewHolder) this.second;
                    CampaignClickHandler campaignClickHandler = creativeAdapter.listener;
                    CampaignCLickModel.CampiagnType campiagnType = CampaignCLickModel.CampiagnType.Image;
                    List<String> list2 = creativeAdapter.urls;
                    // Reports an image click with the URL at the holder's position, or a null URL
                    // when the adapter has no URL list.
                    campaignClickHandler.invoke(new CampaignCLickModel(campiagnType, list2 != null ? list2.get(holder6.getAdapterPosition()) : null));
                    return;
                case 18:
                    PlayerViewHolder playerHolder = (PlayerViewHolder) this.first;
                    CampaignCreativeAdapter parentAdapter = (CampaignCreativeAdapter) this.second;
                    // An empty video URL ignores the click.
                    if (playerHolder.videoUrl.length() > 0) {
                        CampaignClickHandler campaignClickHandler2 = parentAdapter.listener;
                        CampaignCLickModel.CampiagnType campiagnType2 = CampaignCLickModel.CampiagnType.Video;
                        String videoUrl = playerHolder.videoUrl;
                        campaignClickHandler2.invoke(new CampaignCLickModel(campiagnType2, videoUrl));
                        return;
                    }
                    return;
                default:
                    PendingIntentRunner runner = (PendingIntentRunner) this.first;
                    PendingIntentHolder pendingIntentHolder = (PendingIntentHolder) this.second;
                    runner.getClass();
                    try {
                        // A cancelled PendingIntent is turned into an unchecked RuntimeException.
                        pendingIntentHolder.pendingIntent.send();
                        return;
                    } catch (PendingIntent.CanceledException e) {
                        throw new RuntimeException(e);
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Its RuntimeException return type only lets this throw
            // statement compile, and the original throwable propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any exception, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked at runtime, so checked exceptions pass
        // without being declared or wrapped.
        throw (T) thrown;
    }

    /**
     * Closes the snackbar as its action does (event 1, the action); material keeps dispatchDismiss
     * protected, so it is reached by reflection.
     */
    private static void dispatchDismiss(Snackbar snackbar, int event) throws ReflectiveOperationException {
        // The lookup is made on BaseTransientBottomBar because getDeclaredMethod only finds
        // methods declared on that exact class, not ones inherited by Snackbar.
        java.lang.reflect.Method method = com.google.android.material.snackbar.BaseTransientBottomBar.class.getDeclaredMethod("dispatchDismiss", int.class);
        method.setAccessible(true);
        method.invoke(snackbar, event);
    }
}
