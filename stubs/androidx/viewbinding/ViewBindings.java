// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding, which
// the registry does not serve in 4.2.2, 7.1.2, 7.4.2 or 8.0.2). Same lookup as the library: the
// root itself is skipped and each direct child's subtree is searched in order.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
