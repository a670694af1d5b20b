package answer.sms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.Objects;
import app.missedcall.DialogCancelListener;
import app.callinfo.CallInfoUtils;
import app.logging.Log2;
import app.clicks.SearchTextWatcher;

import com.aldevan.solsavel.ringtone.R;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * dialog thats open when send custom message is selected
 */
public class CustomSmsDialogFragment extends AppCompatDialogFragment
{

	
	public EditText input;
	public AlertDialog dialog;
	
	
	/**
	 * This runs after onCreateDialog, so dialog is already set when its window is resized.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		//will make our dialog occupy the full width
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	//will create the popup view
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		super.onCreateDialog(savedInstanceState);
		
		//create our primitives
		AlertDialog.Builder alertBuilder= new AlertDialog.Builder(getActivity(), R.style.speedDialog);
		
		//inflate our view
		View ourView = View.inflate(alertBuilder.getContext(), R.layout.fragment_custom_sms_dialog, null);
		
		//get views from view
		input = ourView.findViewById(R.id.custom_sms_input);
		
		//bind it
		if(savedInstanceState != null)
		{
			// The key must match the one written in onSaveInstanceState, so typed text survives
			// recreation.
			input.setText(savedInstanceState.getCharSequence("enteredText"));
		}
		
		//sets the view and button
		alertBuilder.setCancelable(true)
		.setView(ourView)
		.setPositiveButton(R.string.call_incoming_custom_message_send, new SmsDialogClickListener(this, 1))
		.setNegativeButton(R.string.call_incoming_custom_message_cancel, new SmsDialogClickListener(this, 0))
		.setOnCancelListener(new DialogCancelListener(this, 2))
		.setTitle(R.string.call_incoming_respond_via_sms_custom_message);
		
		//create the dialog
		dialog = alertBuilder.create();
		
		//modify segements
		dialog.setOnShowListener(new SmsDialogShowListener());
		
		//always show the keyboard
		input.addTextChangedListener(new SearchTextWatcher(this, 2));
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		//show over the lock screen
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		// Copying the current attributes first means only width and height change.
		// onActivityCreated and onStart later set the height to WRAP_CONTENT.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		//Save all of the window layout params of alert dialog.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		//Use this layout param as window layout param
		dialog.getWindow().setAttributes(lp);
		
		//return off
		return dialog;
	}
	
	
	/**
	 * This runs on every dismissal, after send, cancel or back. It clears the host's reference and
	 * tells the delegate.
	 */
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		Object parent = CallInfoUtils.findParentOfType(this, AnswerHost.class);
		Objects.requireNonNull(parent);
		AnswerFragment answerFragment = (AnswerFragment) (AnswerHost) parent;
		Log2.log(4, "AnswerFragment.customSmsDismissed", null);
		answerFragment.customSmsDialog = null;
		answerFragment.answerScreenDelegate.onDialogDismissed();
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// input is set in onCreateDialog, so it exists whenever state is saved. Saving the
		// CharSequence keeps any spans.
		outState.putCharSequence("enteredText", input.getText());
	}
	
	@Override
	public final void onStart()
	{
		super.onStart();
		//will make our dialog occupy the full width
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
