// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle 2.5+; the build is at
// lifecycle 2.3.1): the extra values handed to a view model factory, by key.
package androidx.lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public Object get(Object key) {
        return map.get(key);
    }
}
