package app.suppliers;

import provider.CoalescerProvider;

/**
 * Stateless singleton; every get() call builds a new PrimaryInstance.
 */
public enum PrimarySupplier implements CoalescerProvider
{
    INSTANCE;

    @Override
    public final Object get()
    {
        return new PrimaryInstance();
    }
}
