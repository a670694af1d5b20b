/*
 * Wraps a Component as a fixed delegate, alongside a mutable CallLogFragment reference that starts
 * null.
 */
package app.di;

import app.missedcall.CallLogFragment;

import component.Component;

public final class ProviderHolder {

    public final Component delegate;
    public CallLogFragment helper;

    public ProviderHolder(Component component) {
        this.delegate = component;
    }
}
