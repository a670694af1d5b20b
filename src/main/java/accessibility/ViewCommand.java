package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * An accessibility action on a view (androidx AccessibilityViewCommand) whose arguments are not read.
 * Implementations write one of perform(View) (app.webview.feature.TaggedCallback) or closeDrawer(View)
 * (app.dialer.DescriptorRendererVisitor, DrawerLayout's dismiss action); each hands on to the other.
 */
public interface ViewCommand extends AccessibilityViewCommand {
    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return perform(view);
    }

    default boolean perform(View view) {
        return closeDrawer(view);
    }

    default boolean closeDrawer(View view) {
        return perform(view);
    }
}
