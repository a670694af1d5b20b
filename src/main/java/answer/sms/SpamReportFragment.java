package answer.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks.ActionClickListener;
import app.missedcall.BannerHolder;
import app.ui.ViewClickHandler;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The spam report sheet: the user picks a spam type and an organisation and may name the caller;
 * Submit (ActionClickListener kind 12) sends the encrypted number with the report, Close is
 * ViewClickHandler case 24. The argument "options" (comma-separated) lists the spam types offered.
 */
public class SpamReportFragment extends BottomSheetDialogFragment {
    /** The action of the "Something went wrong" message; it does nothing more. */
    public static final Function1<Boolean, Unit> MESSAGE_CALLBACK = shown -> Unit.INSTANCE;

    public BannerHolder binding;
    /** The number being reported; set by the screen that opens the sheet. */
    public String phoneNumber;
    /** Told when a report has been sent. */
    public SmsCallback callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.spam_report_fragment, container, false);
        RadioGroup spamTypeGroup = root.findViewById(R.id.spamTypeGroup);
        Bundle arguments = getArguments();
        String options = arguments != null ? arguments.getString("options") : null;
        if (options != null) {
            for (String option : options.split(",")) {
                if (option.trim().isEmpty()) {
                    continue;
                }
                RadioButton button = new RadioButton(inflater.getContext());
                button.setId(View.generateViewId());
                button.setText(option.trim());
                spamTypeGroup.addView(button);
            }
        }
        binding = new BannerHolder(root, spamTypeGroup, root.findViewById(R.id.organisationGroup), (EditText) root.findViewById(R.id.spamNameInput));
        root.findViewById(R.id.btnSpamSubmit).setOnClickListener(new ActionClickListener(12, root, this));
        root.findViewById(R.id.btnSpamClose).setOnClickListener(new ViewClickHandler(this, 24));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
