package com.aldevan.solsavel.ringtone.app.dialpad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dispatch.SwitchableCallback;
import app.missedcall.LastCallQuery;
import app.ui.BackgroundTask;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

/**
 * The dialpad shown in DialtactsActivity: twelve keys type into the digits field and the floating
 * button dials them. With no digits typed, the button first recalls the last number dialed, which
 * a background task (BackgroundTask kind 1) reads from the call log on every resume.
 */
public class DialpadFragment extends Fragment implements View.OnClickListener {
    private static final int[] KEY_IDS = {R.id.dialpad_key_1, R.id.dialpad_key_2, R.id.dialpad_key_3,
            R.id.dialpad_key_4, R.id.dialpad_key_5, R.id.dialpad_key_6, R.id.dialpad_key_7, R.id.dialpad_key_8,
            R.id.dialpad_key_9, R.id.dialpad_key_star, R.id.dialpad_key_0, R.id.dialpad_key_pound};
    private static final String KEY_CHARS = "123456789*0#";

    /** The last number this phone dialed; "" when there is none. */
    public String lastNumberDialed = "";
    private EditText digits;
    private View dialButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialpad_fragment, container, false);
        digits = view.findViewById(R.id.digits);
        digits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /** The digits are the home's smart-dial query: they go through its search box. */
            @Override
            public void afterTextChanged(Editable s) {
                if (getActivity() instanceof DialtactsActivity) {
                    ((DialtactsActivity) getActivity()).searchEditText.setText(s.toString());
                }
            }
        });
        Intent dial = requireActivity().getIntent();
        if (savedInstanceState == null && Intent.ACTION_DIAL.equals(dial.getAction()) && dial.getData() != null) {
            digits.setText(dial.getData().getSchemeSpecificPart());
        }
        for (int id : KEY_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.deleteButton).setOnClickListener(this);
        dialButton = view.findViewById(R.id.floating_action_button);
        dialButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        new BackgroundTask(new SwitchableCallback(this, 0), 1).execute((Object[]) new LastCallQuery[]{new LastCallQuery(requireContext())});
        updateDialButtons();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        for (int i = 0; i < KEY_IDS.length; i++) {
            if (KEY_IDS[i] == id) {
                digits.append(String.valueOf(KEY_CHARS.charAt(i)));
                updateDialButtons();
                return;
            }
        }
        if (id == R.id.deleteButton) {
            int length = digits.length();
            if (length > 0) {
                digits.getText().delete(length - 1, length);
            }
            updateDialButtons();
        } else if (id == R.id.floating_action_button) {
            String number = digits.getText().toString();
            if (TextUtils.isEmpty(number)) {
                // An empty dialpad recalls the last number; a second tap dials it.
                digits.setText(lastNumberDialed);
                digits.setSelection(digits.length());
                return;
            }
            if (getActivity() instanceof DialtactsActivity) {
                ((DialtactsActivity) getActivity()).placeCall(number, false, null);
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
            }
        }
    }

    /** The dial button works while there are digits, or a last number to recall. */
    public void updateDialButtons() {
        if (dialButton != null && digits != null) {
            dialButton.setEnabled(digits.length() > 0 || !TextUtils.isEmpty(lastNumberDialed));
        }
    }
}
