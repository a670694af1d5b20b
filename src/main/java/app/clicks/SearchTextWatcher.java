/*
 * Text watcher shared by several screens; the mode chooses both the type that t is cast to and the
 * reaction. On a text change it drives the dialer's search or updates a search fragment, clear
 * button, SearchView or call-subject dialog. After a change it gates a dialog button, resets two
 * example views on empty input, or validates a sign-up email. beforeTextChanged does nothing in
 * any mode.
 */
package app.clicks;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.ui.MultiTypeRecyclerAdapter;
import app.holder.TaggedHolder;
import app.holder2.LoginViews;
import app.viewbinding.AiTextGenBinding;
import app.dialer.SearchFragment;
import app.gpu.GpuListenerAdapter;
import answer.sms.CustomSmsDialogFragment;
import app.viewholder.SearchResultsView;
import ui.list.FilteredCursor;
import app.util.ErrorLogger;
import scroll.Analytics;
import app.events.UiEvent;

import com.aldevan.solsavel.common.dialog.CallSubjectDialog;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.widget.SearchEditTextLayout;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;
import com.aldevan.solsavel.view.welvoRia.SignUpActivity;

import androidx.appcompat.widget.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;

    /**
     * The object acted on. Its required type depends on the mode, and a mismatch throws
     * ClassCastException only when a callback runs.
     */
    public final Object t;

    public SearchTextWatcher(Object t, int i) {
        this.mode = i;
        this.t = t;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable str) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2: {
                CustomSmsDialogFragment dialogFragment = (CustomSmsDialogFragment) this.t;
                // The -1 button is enabled only when the text contains a non-whitespace character.
                // "  " trims to length 0 and disables it, while " a" enables it; null text
                // disables it.
                dialogFragment.dialog.getButton(-1).setEnabled(str != null && str.toString().trim().length() != 0);
                return;
            }
            case 3: {
                AiTextGenActivity aiTextGenActivity = (AiTextGenActivity) this.t;
                // Only empty text resets the two example views to not activated; typing never
                // activates them here. A null binding or view is skipped.
                if (str == null || str.length() == 0) {
                    AiTextGenBinding binding = aiTextGenActivity.binding;
                    View primaryButton = null;
                    if (binding != null) {
                        primaryButton = binding.exampleOne;
                    }
                    if (primaryButton != null) {
                        primaryButton.setActivated(false);
                    }
                    AiTextGenBinding binding2 = aiTextGenActivity.binding;
                    View secondaryButton = null;
                    if (binding2 != null) {
                        secondaryButton = binding2.exampleTwo;
                    }
                    if (secondaryButton != null) {
                        secondaryButton.setActivated(false);
                    }
                }
                return;
            }
            case 4: {
                SignUpActivity signUpActivity = (SignUpActivity) this.t;
                LoginViews viewBinding = signUpActivity.binding;
                if (viewBinding != null && ((EditText) viewBinding.emailField).getVisibility() == 0) {
                    TextView textView = null;
                    if (str != null && str.length() != 0) {
                        String obj = str.toString();
                        yo.k.f(obj, "email");
                        if (!Patterns.EMAIL_ADDRESS.matcher(obj).matches()) {
                            LoginViews viewBinding2 = signUpActivity.binding;
                            if (viewBinding2 != null) {
                                textView = (EditText) viewBinding2.emailField;
                            }
                            if (textView != null) {
                                textView.setError(signUpActivity.getString(R.string.email_validation));
                                return;
                            }
                            return;
                        }
                        LoginViews viewBinding3 = signUpActivity.binding;
                        if (viewBinding3 != null) {
                            textView = (EditText) viewBinding3.emailField;
                        }
                        if (textView != null) {
                            textView.setError(null);
                            return;
                        }
                        return;
                    }
                    LoginViews viewBinding4 = signUpActivity.binding;
                    if (viewBinding4 != null) {
                        textView = (EditText) viewBinding4.emailField;
                    }
                    if (textView != null) {
                        textView.setError(signUpActivity.getString(R.string.email_validation));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0: {
                String string = charSequence.toString();
                DialtactsActivity dialpadFragment = (DialtactsActivity) this.t;
                // Equal text returns before anything else, so writing the stored query back into
                // the box does not log again, re-enter search or filter again.
                if (string.equals(dialpadFragment.searchQuery)) {
                    return;
                }
                // i3 counts the inserted characters, so a change that only deletes is not logged
                // as input.
                if (i3 != 0) {
                    Analytics.log(UiEvent.TEXT_CHANGE_WITH_INPUT);
                }
                dialpadFragment.searchQuery = string;
                if (!TextUtils.isEmpty(string)) {
                    boolean z = dialpadFragment.isDialpadShown;
                    // Search is entered only when the activity is not already in the search that
                    // matches the dialpad state. With the dialpad shown and inDialpadSearch false,
                    // this calls enterSearchUi(query, true, true); with the dialpad hidden and
                    // inRegularSearch true, it is skipped. Empty text never enters search, but it
                    // still flows to the targets below.
                    if ((!z || !dialpadFragment.inDialpadSearch) && (z || !dialpadFragment.inRegularSearch)) {
                        dialpadFragment.enterSearchUi(dialpadFragment.searchQuery, z, true);
                    }
                }
                // The query goes to only one target: the regular search fragment if visible, else
                // the smart-dial fragment if visible, else the results view's adapter.
                Fragment frontEndFragment = dialpadFragment.regularSearchFragment;
                if (frontEndFragment != null && frontEndFragment.isVisible()) {
                    dialpadFragment.regularSearchFragment.setQueryString(dialpadFragment.searchQuery);
                    return;
                }
                Fragment mPhoneNumberHelper = dialpadFragment.smartDialSearchFragment;
                if (mPhoneNumberHelper != null && mPhoneNumberHelper.isVisible()) {
                    dialpadFragment.smartDialSearchFragment.setQueryString(dialpadFragment.searchQuery);
                    return;
                }
                SearchResultsView dialerFragment = dialpadFragment.searchResultsView;
                if (dialerFragment != null) {
                    String str = dialpadFragment.searchQuery;
                    MultiTypeRecyclerAdapter adapter = dialerFragment.adapter;
                    if (adapter != null) {
                        // The adapter keeps the query, filters its cursor in place when one is
                        // loaded, redraws, and cancels any refresh queued on the main handler.
                        adapter.extra = str;
                        Cursor cursor = (Cursor) ((TaggedHolder) adapter.source).first;
                        if (cursor != null) {
                            ((FilteredCursor) cursor).applyFilter(str);
                        }
                        adapter.notifyDataSetChanged();
                        ErrorLogger.getMainHandler().removeCallbacks(dialerFragment.refreshRunnable);
                        app.analytics.EventLogger glide = app.logging.Loggers.get(dialerFragment.getContext());
                        dialerFragment.getContext();
                        glide.getClass();
                    }
                }
                return;
            }
            // Mode 1 passes every change, including empty text, straight to the search fragment.
            case 1:
                ((SearchFragment) this.t).setQueryString(charSequence.toString());
                return;
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            // The clear button is gone (8) while the box is empty and visible (0) otherwise.
            case 5: {
                ((SearchEditTextLayout) this.t).clearButtonView.setVisibility(TextUtils.isEmpty(charSequence) ? 8 : 0);
                return;
            }
            case 6: {
                SearchView searchView = (SearchView) this.t;
                // The new text is handed to the SearchView's own handling through an AppCompat
                // helper.
                androidx.appcompat.widget.AppCompatInternals.onTextChanged(searchView, charSequence);
                return;
            }
            // Every mode not listed above casts t to the call-subject dialog and notifies it of
            // the changed subject.
            default: {
                CallSubjectDialog callSubjectDialog = (CallSubjectDialog) this.t;
                int i6 = CallSubjectDialog.DIALOG_STATE;
                callSubjectDialog.onSubjectChanged();
                return;
            }
        }
    }
}
