package com.aldevan.solsavel.incallui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.actions2.ConferenceManagerFragment;
import app.common.dialer.ui.base.BaseActivity;
import app.ui.ViewClickHandler;

import com.aldevan.solsavel.ringtone.R;

/**
 * The conference call screen: hosts ConferenceManagerFragment, which lists the participants. The
 * back arrow is ViewClickHandler case 22.
 */
public class ManageConferenceActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_conference);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ViewClickHandler(this, 22));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.manageConferencePanel, new ConferenceManagerFragment(), "ConferenceManagerFragment")
                    .commit();
        }
    }
}
