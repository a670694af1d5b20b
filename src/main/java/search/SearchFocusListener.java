/*
 * Shows the soft keyboard for a view when it gains focus and hides it through ConfigPrefs when it
 * loses focus.
 */
package search;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

import app.common.ConfigPrefs;

public final class SearchFocusListener implements View.OnFocusChangeListener { 
	@Override
	public final void onFocusChange(View view, boolean flag) {
		if (flag)
		{
			Random r = ConfigPrefs.random;
			InputMethodManager inputmethodmanager = (InputMethodManager) view.getContext().getSystemService("input_method");
			// getSystemService can return null, and then the keyboard request is skipped.
			if (inputmethodmanager != null) {
				inputmethodmanager.showSoftInput(view, 0);
			}
			return;
		} else {
			ConfigPrefs.hideSoftInput(view);
			return;
		}
	}
}
