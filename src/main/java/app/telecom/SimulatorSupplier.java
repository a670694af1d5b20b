/*
 * Singleton provider whose get builds a new Coalescer with argument 18 on every call.
 */
package app.telecom;

import com.aldevan.solsavel.ringtone.calllog.database.Coalescer;

import javax.inject.Provider;

public enum SimulatorSupplier implements Provider {
    INSTANCE;

    @Override // javax.inject.Provider
    public final Object get() {
        return new Coalescer(18);
    }
}
