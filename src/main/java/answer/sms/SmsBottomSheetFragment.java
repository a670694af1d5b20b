/*
 * Builds a bottom sheet listing canned SMS replies from the "options" argument plus a final entry
 * for a custom message, each row a TextView whose click is handled by ActionClickListener with
 * kind 0. The sheet requires an SmsHost ancestor at attach and casts it to AnswerFragment on
 * dismiss, clearing that fragment's sheet reference and telling its delegate the dialog closed.
 * Its window is flagged to show over the lock screen.
 */
package answer.sms;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.share.CallLogReporter;
import java.util.Objects;
import app.callinfo.CallInfoUtils;
import app.logging.Log2;

import com.aldevan.solsavel.ringtone.R;

import java.util.List;

/**
 * Bottom sheet listing the sms replies to choose from
 */
public class SmsBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
{
    /**
     * For every option we create a TextView
     */
    public final TextView createOptionView(final CharSequence myCustomSms)
    {
        // Reads selectableItemBackground from the themed context so each row shows the theme's
        // touch feedback; the TypedArray is recycled right after the drawable is taken.
        int[] key = new int[1];
        key[0] = android.R.attr.selectableItemBackground;
        
        //set the theme
        Context context = new ContextThemeWrapper(getContext(), R.style.CustomBottomSheetDialogTheme);
        TypedArray array = context.obtainStyledAttributes(key);
        android.graphics.drawable.Drawable background = array.getDrawable(0);
        array.recycle();
        TextView textView = new TextView(context);
        textView.setBackground(background);
        
        //set the text and padding
        textView.setText((myCustomSms == null)?getString(R.string.call_incoming_message_custom):myCustomSms);
        // 16 dp of padding on every side, converted to pixels for this context.
        int padding = (int) CallLogReporter.dpToPx(context, 16.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(context.getColor(R.color.dialer_primary_text_color));
        textView.setTextAppearance(R.style.speedDialog);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        //return the view which has the text only
        textView.setOnClickListener(new ActionClickListener(0, this, myCustomSms));
        return textView;
    }
    
    @Override
    public final int getTheme()
    {
        return R.style.CustomBottomSheetDialogTheme;
    }
    
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Checks for an SmsHost ancestor as soon as the sheet attaches; clicks and onDismiss later
        // cast that ancestor to AnswerFragment.
        CallInfoUtils.requireParentOfType(this, SmsHost.class);
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Log2.log(4, "SmsBottomSheetFragment.onCreateDialog", null);
        
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Lets the reply sheet appear while the device is locked, as during an incoming call.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        return dialog;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //create primitives
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        //get the arguments
        Bundle arguments = getArguments();
        List<CharSequence> options = arguments.getCharSequenceArrayList("options");
        
        //for every one of them, we add a TextView 
        if(options != null)
        {
            
            for(CharSequence myCustomSms: options)
            {
                linearLayout.addView(createOptionView(myCustomSms));
            }
            
        }
        if(getActivity()!=null)
        {
            linearLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_full));
        }
        /**
         * also create a view for custom
         */
        linearLayout.addView(createOptionView(null));
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        Object parent = CallInfoUtils.findParentOfType(this, SmsHost.class);
        Objects.requireNonNull(parent);
        AnswerFragment answerFragment = (AnswerFragment) (SmsHost) parent;
        Log2.log(4, "AnswerFragment.smsDismissed", null);
        // The reference is cleared and the delegate informed on every dismiss, whether a reply was
        // picked or not.
        answerFragment.smsBottomSheet = null;
        answerFragment.answerScreenDelegate.onDialogDismissed();
    }
}
