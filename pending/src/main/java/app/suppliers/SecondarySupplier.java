/*
 * Enum singleton provider whose get returns a new SecondaryInstance on every call.
 */
package app.suppliers;

import javax.inject.Provider;

public enum SecondarySupplier implements Provider
{
    INSTANCE;

    @Override
    public final Object get()
    {
        return new SecondaryInstance();
    }
}
