/*
 * Empty BaseFragment subclass that adds no behaviour or state of its own.
 */
package postcall;

import fragments.BaseFragment;

public final class PostCallPlaceholder extends BaseFragment {
}
