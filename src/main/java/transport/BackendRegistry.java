/*
 * Supplies transport backends by name, creating each one on first request from a factory found
 * through PresenterRef and caching it in a map, so later calls return the same instance. Creation
 * uses the context and the two clocks held by the bindings object. Lookups and creation run under
 * the instance lock, so two threads asking for a new name create it once.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import creation.AlarmVideoPlayerBinding;

import java.util.HashMap;

import app.holder2.PresenterRef;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

public final class BackendRegistry implements com.google.android.datatransport.runtime.backends.BackendRegistry {
    public final AlarmVideoPlayerBinding dependencies;
    public final PresenterRef options;
    /**
     * Maps backend name to created backend; only successful creations are stored.
     */
    public final HashMap factories;

    public BackendRegistry(Context context, AlarmVideoPlayerBinding bindings) {
        PresenterRef presenterRef = new PresenterRef();
        presenterRef.cache = null;
        presenterRef.context = context;
        factories = new HashMap();
        options = presenterRef;
        dependencies = bindings;
    }

    public final TransportBackend backendFor(String backendName) {
        synchronized (this) {
            if (!factories.containsKey(backendName)) {
                CctBackendFactory factory = options.findFactory(backendName);
                // No factory for the name: null is returned and nothing is cached, so the factory
                // lookup is repeated on every call for that name.
                if (factory == null) {
                    return null;
                }
                AlarmVideoPlayerBinding bindings = dependencies;
                TransportBackend backend = factory.create(
                        CreationContext.create((Context) bindings.context,
                                (Clock) bindings.primaryClock,
                                (Clock) bindings.secondaryClock,
                                backendName));
                factories.put(backendName, backend);
                return backend;
            }
            // Reached only for names already in the map.
            return (TransportBackend) factories.get(backendName);
        }
    }

    @Override
    public TransportBackend get(String backendName) {
        return backendFor(backendName);
    }
}
