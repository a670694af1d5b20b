package app.suppliers;

import provider.CoalescerProvider;

/**
 * Stateless singleton; every get() call builds a new SecondaryInstance.
 */
public enum SecondarySupplier implements CoalescerProvider
{
    INSTANCE;

    @Override
    public final Object get()
    {
        return new SecondaryInstance();
    }
}
