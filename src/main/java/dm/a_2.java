package dm;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * A JSON-path client configuration (the library's Configuration, not in the build), as built by
 * app.core.ServiceHelper.buildClient: JSON provider, mapping, options and evaluation listeners.
 */
public final class a_2 {
    public final nm.a_2 jsonProvider;
    public final om.a_2 mapping;
    public final EnumSet options;
    public final ArrayList listeners;

    public a_2(nm.a_2 jsonProvider, om.a_2 mapping, EnumSet options, ArrayList listeners) {
        this.jsonProvider = jsonProvider;
        this.mapping = mapping;
        this.options = options;
        this.listeners = listeners;
    }
}
