/*
 * Holds one event name and the parameter names listed as deprecated for it.
 */
package events.deprecated;

import java.util.List;

public final class DeprecatedEventParam {

    public String eventName;
    public List<String> deprecatedParams;
}
