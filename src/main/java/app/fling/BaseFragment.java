/*
 * Base fragment that checks for a ToolbarHost parent when it is attached and looks that parent up
 * on demand. Subclasses must supply title and checkable setters, and setDrawable does nothing
 * unless overridden.
 */
package app.fling;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.callinfo.CallInfoUtils;
import app.share.ShareUtils;

public abstract class BaseFragment extends Fragment {
    @Override public final void onAttach(Context context) {
        super.onAttach(context);

        CallInfoUtils.requireParentOfType(this, ToolbarHost.class);
    }

    /**
     * Returns the parent implementing {@link ToolbarHost}, or null if there is none.
     */
    public final ToolbarHost findBinding() {
        try {
            Object parent = CallInfoUtils.findParentOfType(this, ToolbarHost.class);
            // A NullPointerException from the lookup or from this check is caught below and turns
            // into a null result.
            ShareUtils.requireNonNull(parent);
            return (ToolbarHost) parent;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public void setDrawable(Drawable pic) {}

    public abstract void setTitle(CharSequence title);

    public abstract void setCheckable(boolean checkable);

}
