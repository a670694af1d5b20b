package answer.sms;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.aldevan.solsavel.incallui.answer.impl.affordance.SwipeButtonView;
import com.aldevan.solsavel.model.IncomingCallDataModel;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.database.DialerDatabaseHelper;
import com.aldevan.solsavel.view.FlickstreePlayerView;
import com.google.android.exoplayer2.Player;

import actions.FragmentActions;
import affordance.SwipeAnimator;
import app.clicks.DispatchCallback;
import app.ui.BackgroundTask;
import app.ui.ViewClickHandler;
import app.ui2.PlayerListener;
import call.Call2;
import call.CallInfo;
import swipe.SlideController;
import videolist.VideoSourceViewModel;

/**
 * The incoming-call screen that plays the caller's video ringtone full-screen: the video assigned
 * to the number is looked up and played, and a swipe answers (right) or declines (left).
 */
public class VideoAnswerFragment extends AnswerFragment implements PlayerListener, SlideController.Callback, SmsCallback {
    public View statusWrapper;
    public View subscriptionButton;
    public SwipeButtonView swipeView;
    public SwipeButtonView primaryButton;
    public SwipeButtonView secondaryButton;
    public ImageView thumbnailView;
    public FlickstreePlayerView playerView;
    public FlickstreePlayerView currentPlayerView;
    public TextView hintView;
    public TextView titleView;
    public TextView nameView;
    public TextView spamReportView;

    public IncomingCallDataModel incomingCallData = new IncomingCallDataModel();
    public CallInfo callInfo;
    public CallInfo primaryCallInfo;
    public DialerDatabaseHelper databaseHelper;
    public VideoSourceViewModel viewModel;
    public Bundle savedState;
    public Player.Listener playerListener = new Player.Listener() {
    };
    public ScreenOffReceiver screenOffReceiver;

    public int primaryAction = FragmentActions.ANSWER;
    public int secondaryAction = FragmentActions.DECLINE;
    public AnswerStatus acceptStatus = AnswerStatus.ACCEPT;
    public AnswerStatus declineStatus = AnswerStatus.DECLINE;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideHintTask = () -> {
        if (hintView != null) {
            hintView.animate().alpha(0f);
        }
    };
    public final AnimatorHolder animatorHolder = new AnimatorHolder();
    public final ReportConfig reportConfig = new ReportConfig();
    public SpamReportFragment reportDialog;
    public boolean loading;
    /** The preview's volume; 0 once the call goes on elsewhere (LiveDataObserver kind 8). */
    public float volume = 1.0f;

    /** Ends the preview session: the player of the page on screen is released. */
    public void releaseSession() {
        if (currentPlayerView != null) {
            currentPlayerView.releasePlayer();
            currentPlayerView = null;
        }
    }

    /** The number in E.164 form for the phone's country, or as given when it can't be formatted. */
    public static String formatNumber(FragmentActivity activity, String number) {
        if (number == null) {
            return null;
        }
        String country = null;
        TelephonyManager tm = activity == null ? null : (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getNetworkCountryIso();
        }
        String e164 = country == null || country.isEmpty() ? null
                : PhoneNumberUtils.formatNumberToE164(number, country.toUpperCase(java.util.Locale.ROOT));
        return e164 != null ? e164 : number;
    }

    /** The spam report was sent (the report sheet's callback, set in ViewClickHandler case 23): the sheet closes. */
    @Override
    public void onDone() {
        if (reportDialog != null) {
            reportDialog.dismissAllowingStateLoss();
            reportDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        databaseHelper = new DialerDatabaseHelper(requireContext());
        viewModel = new ViewModelProvider(requireActivity()).get(VideoSourceViewModel.class);
        reportConfig.options = getString(R.string.spam_report_options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusWrapper = view.findViewById(R.id.incoming_status_wrapper);
        subscriptionButton = view.findViewById(R.id.incoming_subscription_button);
        swipeView = view.findViewById(R.id.incoming_swipe_view);
        primaryButton = view.findViewById(R.id.incoming_answer_button);
        secondaryButton = view.findViewById(R.id.incoming_decline_button);
        thumbnailView = view.findViewById(R.id.incoming_thumbnail);
        playerView = view.findViewById(R.id.incoming_video_player);
        hintView = view.findViewById(R.id.incoming_hint);
        titleView = view.findViewById(R.id.incoming_title);
        nameView = view.findViewById(R.id.incoming_name);
        spamReportView = view.findViewById(R.id.incoming_spam_report);

        swipeView.slideController = new SlideController(swipeView, this);
        animatorHolder.swipeAnimator = new SwipeAnimator(swipeView, secondaryButton, primaryButton);
        primaryButton.setOnClickListener(new DispatchClickListener(1, this));
        secondaryButton.setOnClickListener(new DispatchClickListener(2, this));
        view.findViewById(R.id.incoming_reply_button).setOnClickListener(v -> showSmsOptions());
        view.findViewById(R.id.incoming_report_button).setOnClickListener(new ViewClickHandler(this, 23));
        statusWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new DispatchLayoutListener(this, 0));
        // Screen off (ScreenOffReceiver sets the view model's value to true): the preview stops and is muted.
        viewModel.getVideos().observe(getViewLifecycleOwner(), new app.clicks.LiveDataObserver(this, 8));

        String number = call == null ? null : call.number;
        callInfo = call != null ? call : new CallInfo(null, Call2.STATE_INCOMING);
        primaryCallInfo = callInfo;
        titleView.setText(number == null ? getString(R.string.incoming_unknown_caller) : number);
        if (number != null) {
            app.actions2.CallerInfoQueryHandler.showContactName(requireContext(), number, nameView);
            loading = true;
            new Repositories().SpamReportApi(number, requireContext(), new DispatchCallback(this, 1));
        }
        new BackgroundTask(2, this, false).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        screenOffReceiver = new ScreenOffReceiver(this);
        requireContext().registerReceiver(screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        screenOffReceiver.registered = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (screenOffReceiver != null && screenOffReceiver.registered) {
            requireContext().unregisterReceiver(screenOffReceiver);
            screenOffReceiver.registered = false;
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideHintTask);
        if (currentPlayerView != null) {
            currentPlayerView.releasePlayer();
            currentPlayerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void prepareRejectWithMessage() {
        if (currentPlayerView != null) {
            currentPlayerView.releasePlayer();
        }
    }

    /** The hint line under the caller's name. */
    public HintLine getToolbarView() {
        return new HintLine(hintView);
    }

    @Override
    public void onTrackingStarted() {
        hintView.animate().alpha(0f);
    }

    @Override
    public void onTrackingStopped() {
        hintView.animate().alpha(1f);
    }

    @Override
    public void onSlideComplete(boolean towardsAnswer) {
        FragmentActions.perform(towardsAnswer ? primaryAction : secondaryAction, this);
    }

    /** The words the hint shows for answering and for declining. */
    public enum AnswerStatus {
        ACCEPT(R.string.call_incoming_swipe_to_answer),
        DECLINE(R.string.call_incoming_swipe_to_reject);

        public final int textRes;

        AnswerStatus(int textRes) {
            this.textRes = textRes;
        }

        /** Shows this status's words in the fragment's hint. */
        public void bind(VideoAnswerFragment fragment) {
            if (fragment.hintView != null) {
                fragment.hintView.setText(textRes);
            }
        }
    }

    /** The hint text view, as the answer method sets it. */
    public static final class HintLine {
        public final TextView view;

        public HintLine(TextView view) {
            this.view = view;
        }

        public void setHintText(CharSequence text) {
            if (view != null) {
                view.setText(text);
                view.setAlpha(1f);
            }
        }
    }

    /** Holds the hint animation of the answer and decline buttons. */
    public static final class AnimatorHolder {
        public SwipeAnimator swipeAnimator;
    }

    /** The report choices offered for the caller's number, comma-separated. */
    public static final class ReportConfig {
        public String options;
    }
}
