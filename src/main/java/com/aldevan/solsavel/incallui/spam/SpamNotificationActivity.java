package com.aldevan.solsavel.incallui.spam;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.blocking.ReportSender;
import app.events.EventType;
import app.holder2.TaggedHolder;
import app.logging.Loggers;
import spaminfo.SpamInfo;
import voicemail.DismissHandler;

/**
 * Runs the action of a spam notification posted after a call: "block / report as spam" shows the
 * block-report dialog (TaggedHolder kind 9), "not spam" clears the number's block
 * (spamReporter.reportNotSpam). The notification is cleared, and the screen closes when the
 * dialog is dismissed (DismissHandler kind 2).
 */
public class SpamNotificationActivity extends AppCompatActivity {
    public static final String ACTION_MARK_NUMBER_AS_SPAM = "com.aldevan.solsavel.spam.MARK_NUMBER_AS_SPAM";
    public static final String ACTION_MARK_NUMBER_AS_NOT_SPAM = "com.aldevan.solsavel.spam.MARK_NUMBER_AS_NOT_SPAM";
    public static final String EXTRA_NUMBER = "phone_number";
    public static final String EXTRA_IS_SPAM = "is_spam";
    public static final String EXTRA_NOTIFICATION_TAG = "notification_tag";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    /** Which dialog the screen shows; one kind exists. */
    public static int dialogMode = 0;

    public final DismissHandler dismissHandler = new DismissHandler(this, 2);
    public ReportSender spamReporter;

    public static Intent createIntent(Context context, String action, String number, boolean isSpam, String tag, int id) {
        return new Intent(context, SpamNotificationActivity.class)
                .setAction(action)
                .putExtra(EXTRA_NUMBER, number)
                .putExtra(EXTRA_IS_SPAM, isSpam)
                .putExtra(EXTRA_NOTIFICATION_TAG, tag)
                .putExtra(EXTRA_NOTIFICATION_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spamReporter = new ReportSender(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String number = intent.getStringExtra(EXTRA_NUMBER);
        clearNotification();
        if (number == null) {
            finish();
            return;
        }
        if (ACTION_MARK_NUMBER_AS_NOT_SPAM.equals(intent.getAction())) {
            logImpression();
            spamReporter.reportNotSpam(null, null, number, null);
            finish();
        } else {
            new TaggedHolder(this, number, new SpamInfo(intent.getBooleanExtra(EXTRA_IS_SPAM, false))).onComplete();
        }
    }

    /** Removes the notification that started this screen. */
    public void clearNotification() {
        Intent intent = getIntent();
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null && intent.hasExtra(EXTRA_NOTIFICATION_ID)) {
            manager.cancel(intent.getStringExtra(EXTRA_NOTIFICATION_TAG), intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
        }
    }

    /** Counts the report in the app's event log. */
    public void logImpression() {
        Loggers.get(this).logEvent(EventType.UNKNOWN_AOSP_EVENT_TYPE);
    }
}
