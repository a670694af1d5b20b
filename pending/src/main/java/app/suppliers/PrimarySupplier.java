/*
 * Enum singleton provider whose get returns a new PrimaryInstance on every call.
 */
package app.suppliers;

import javax.inject.Provider;

public enum PrimarySupplier implements Provider
{
    INSTANCE;

    @Override
    public final Object get()
    {
        return new PrimaryInstance();
    }
}
