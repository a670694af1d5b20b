package j;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of one permission row (PermissionAllowView binds template_permission_allow by hand): the
 * "allowed" tick and the tappable row.
 */
public final class PermissionAllowBinding {
    public final FrameLayout root;
    public final ImageView imgPermissionAllowed;
    public final RelativeLayout relAllow;

    public PermissionAllowBinding(FrameLayout root, ImageView imgPermissionAllowed, RelativeLayout relAllow) {
        this.root = root;
        this.imgPermissionAllowed = imgPermissionAllowed;
        this.relAllow = relAllow;
    }
}
