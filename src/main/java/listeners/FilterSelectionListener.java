package listeners;

import app.editor.events.Transition;

/**
 * Told which GL filter was picked in the camera/editor filter list (app/dialer/DescriptorRendererVisitor
 * and app/callback/CallbackAdapter implement it). The filter type is app.editor.events.Transition.
 */
public interface FilterSelectionListener {
    void onFilterSelected(Transition filterType);
}
