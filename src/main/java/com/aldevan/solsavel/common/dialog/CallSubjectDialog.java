package com.aldevan.solsavel.common.dialog;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.aldevan.solsavel.ringtone.R;

import java.util.ArrayList;
import java.util.List;

import app.clicks.SearchTextWatcher;
import app.common.dialer.ui.base.BaseActivity;
import app.executor.DialogHolder;
import dialer.subject.SubjectDialogClickListener;
import dialer.subject.VisibilityAnimatorListener;

/**
 * Places a call with a subject line: the subject is typed or picked from the last five sent,
 * with a count of the characters left.
 */
public class CallSubjectDialog extends BaseActivity {
    public static final String ARG_NUMBER = "NUMBER";
    public static final String ARG_PAYLOAD = "PHONE_ACCOUNT_HANDLE";
    public static final int SUBJECT_LIMIT = 16;
    public static int DIALOG_STATE;

    public EditText callSubjectView;
    public TextView charLimitView;
    public ListView historyList;
    public String number;
    public Object payload;
    public SharedPreferences sharedPreferences;
    public final List<String> subjectHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_subject);
        number = getIntent().getStringExtra(ARG_NUMBER);
        payload = getIntent().getParcelableExtra(ARG_PAYLOAD);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int count = sharedPreferences.getInt("subject_history_count", 0);
        for (int i = 0; i < count; i++) {
            String item = sharedPreferences.getString("subject_history_item" + i, null);
            if (item != null) {
                subjectHistory.add(item);
            }
        }

        callSubjectView = findViewById(R.id.call_subject);
        charLimitView = findViewById(R.id.call_subject_limit);
        historyList = findViewById(R.id.call_subject_history);
        ((TextView) findViewById(R.id.call_subject_number)).setText(number);
        callSubjectView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SUBJECT_LIMIT)});
        callSubjectView.addTextChangedListener(new SearchTextWatcher(this, 99));
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjectHistory));
        historyList.setOnItemClickListener((parent, view, position, id) -> {
            callSubjectView.setText(subjectHistory.get(position));
            showHistory(this, false);
        });
        findViewById(R.id.call_subject_history_button).setOnClickListener(new SubjectDialogClickListener(this, 0));
        callSubjectView.setOnClickListener(new SubjectDialogClickListener(this, 1));
        findViewById(R.id.call_subject_send).setOnClickListener(new SubjectDialogClickListener(this, 2));
        findViewById(R.id.call_subject_background).setOnClickListener(new SubjectDialogClickListener(this, 3));
        onSubjectChanged();
        DIALOG_STATE = 1;
    }

    /** Shows how many characters are left. */
    public void onSubjectChanged() {
        int left = SUBJECT_LIMIT - callSubjectView.length();
        charLimitView.setText(getString(R.string.call_subject_limit, left));
    }

    /** Fades the history list in or out. */
    public static void showHistory(CallSubjectDialog dialog, boolean show) {
        ListView list = dialog.historyList;
        ObjectAnimator animator = ObjectAnimator.ofFloat(list, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f);
        animator.addListener(new VisibilityAnimatorListener(new DialogHolder(dialog), show ? 0 : 1));
        animator.setDuration(200L);
        animator.start();
    }
}
