package postcall;

import base.BaseFragment;

/**
 * Empty fragment, so all of its behavior comes from BaseFragment.
 */
public final class PostCallPlaceholder extends BaseFragment {
}
