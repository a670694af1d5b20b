/*
 * Plain holder that pairs a name with an untyped map of values.
 */
package app.data.holder;

import java.util.Map;

public final class ParamsBundle {
    public String name;
    public Map values;
}
