package listeners;

import recorder.FilterType;

/**
 * Told which GL filter was picked in the camera/editor filter list (app/dialer/DescriptorRendererVisitor
 * and app/callback/CallbackAdapter implement it). Waits in pending/ for recorder.FilterType.
 */
public interface FilterSelectionListener {
    void onFilterSelected(FilterType filterType);
}
