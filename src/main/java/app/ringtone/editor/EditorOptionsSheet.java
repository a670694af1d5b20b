/*
 * Bottom sheet showing four step texts, a checkbox and a continue button. The texts depend on the
 * static editorMode: "Editor" and "Trim" (in any case) share the first two steps and differ in the
 * last two, while null or any other value uses the capture-video set. onAttach keeps the host as
 * listener only when it implements EditorOptionsListener, and onDetach clears it. onStart makes
 * the sheet container wrap its content and posts a DispatchRunnable on the root view.
 */
package app.ringtone.editor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import answer.sms.DispatchRunnable;
import app.task.CompoundButtonListener;
import app.task.DispatchingClickListener;

import com.aldevan.solsavel.ringtone.R;

public class EditorOptionsSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public View bottomSheet;
    public TextView stepFourText;
    public TextView stepOneText;
    public TextView stepThreeText;
    public TextView stepTwoText;
    public CheckBox optionCheckBox;
    public EditorOptionsListener listener;


    /**
     * Needs the four text views bound in onViewCreated; calling it earlier fails on the null
     * views.
     */
    public final void setStepTexts(String str, String str2, String str3, String str4) {
        this.stepOneText.setText(str);
        this.stepTwoText.setText(str2);
        this.stepThreeText.setText(str3);
        this.stepFourText.setText(str4);
    }
    /**
     * Static, so one value applies to every instance of the sheet; this.editorMode still reads the
     * static field.
     */
    public static String editorMode;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditorOptionsListener) {
            this.listener = (EditorOptionsListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_options, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the container view of the Material bottom sheet dialog, and a
            // height of -2 is WRAP_CONTENT.
            this.bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            this.bottomSheet.getLayoutParams().height = -2;
            View view = getView();
            // The DispatchRunnable, given this sheet and its root view, is queued on the view's
            // message queue rather than run inline.
            view.post(new DispatchRunnable(19, this, view));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.optionCheckBox = view.findViewById(R.id.cb_option);
        this.stepOneText = view.findViewById(R.id.txt_step1);
        this.stepTwoText = view.findViewById(R.id.txt_step2);
        this.stepThreeText = view.findViewById(R.id.txt_step3);
        this.stepFourText = view.findViewById(R.id.txt_step4);
        // The continue button and the checkbox use shared listener classes selected by modes 25
        // and 6.
        view.findViewById(R.id.btnContinue).setOnClickListener(new DispatchingClickListener(this, 25));
        this.optionCheckBox.setOnCheckedChangeListener(new CompoundButtonListener(this, 6));

        if (this.editorMode != null && this.editorMode.equalsIgnoreCase("Editor")) {
            setStepTexts(getResources().getString(R.string.choose_video), getResources().getString(R.string.select_or_trim_video), getResources().getString(R.string.add_filter_effects_stickers_change_music_rotate_video), getResources().getString(R.string.save_share_video_with_friends));
        } else if (this.editorMode != null && this.editorMode.equalsIgnoreCase("Trim")) {
            setStepTexts(getResources().getString(R.string.choose_video), getResources().getString(R.string.select_or_trim_video), getResources().getString(R.string.select_videos), getResources().getString(R.string.save_share_videos));
        } else {
            // Null or unrecognised modes end up here, where the first step is capturing a video
            // rather than choosing one.
            setStepTexts(getResources().getString(R.string.capture_video), getResources().getString(R.string.select_or_trim_video), getResources().getString(R.string.add_filter_effects_stickers_change_music_rotate_video), getResources().getString(R.string.save_share_videos));
        }
    }
}
