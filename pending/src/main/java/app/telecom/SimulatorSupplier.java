package app.telecom;

import coalescing.Coalescer;

import provider.CoalescerProvider;

public enum SimulatorSupplier implements CoalescerProvider {
    INSTANCE;

    @Override // provider.CoalescerProvider
    public final Object get() {
        // Each call returns a new Coalescer, so callers never share one.
        return new Coalescer(18);
    }
}
