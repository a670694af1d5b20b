package app.holder2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A small holder the code shares between three uses: a reference to a presenter (the dialpad's
 * handler that the FAB colour animations reach), a fetched voicemail attachment (mime type,
 * bytes, whether it was read), and the transport backends' factory lookup, which reads the
 * "backend:NAME" meta-data entries of the transport discovery service.
 */
public final class PresenterRef {
    private static final String DISCOVERY_SERVICE =
            "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery";
    private static final String BACKEND_PREFIX = "backend:";

    public Object presenter;
    public String mimeType;
    public byte[] data;
    public boolean flag;
    public Context context;
    public Map<String, String> cache;

    public PresenterRef() {
    }

    public PresenterRef(Object presenter) {
        this.presenter = presenter;
    }

    public PresenterRef(String mimeType, byte[] data, boolean flag) {
        this.mimeType = mimeType;
        this.data = data;
        this.flag = flag;
    }

    /** The factory registered for backendName, or null when none is registered or it fails to load. */
    public CctBackendFactory findFactory(String backendName) {
        if (cache == null) {
            cache = discover();
        }
        String className = cache.get(backendName);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    private Map<String, String> discover() {
        Map<String, String> found = new HashMap<>();
        Bundle metaData = null;
        try {
            PackageManager pm = context.getPackageManager();
            ServiceInfo info = pm.getServiceInfo(new ComponentName(context, DISCOVERY_SERVICE), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // No discovery service: no backends.
        }
        if (metaData == null) {
            return found;
        }
        for (String key : metaData.keySet()) {
            Object value = metaData.get(key);
            if (value instanceof String && key.startsWith(BACKEND_PREFIX)) {
                for (String name : ((String) value).split(",", -1)) {
                    name = name.trim();
                    if (!name.isEmpty()) {
                        found.put(name, key.substring(BACKEND_PREFIX.length()));
                    }
                }
            }
        }
        return found;
    }
}
