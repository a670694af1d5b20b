package com.aldevan.solsavel.incallui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.solsavel.ringtone.R;

/**
 * The launcher. It shows the splash screen; the routing to the next screens joins it as those
 * screens come into the build.
 */
public class Splashscreen extends AppCompatActivity {

    /** A flag value (0) that callers read before they close this screen. */
    public static final int DEFAULT_FLAG = 0;
    public static final int CLASS_INIT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
    }
}
