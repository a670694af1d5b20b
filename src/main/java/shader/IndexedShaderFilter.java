package shader;

import app.filter.ShaderFilter;

/** A shader filter bound to a slot resolved from its source; -1 while unresolved. */
public class IndexedShaderFilter extends ShaderFilter {
    public final String source;
    public int slot = -1;

    public IndexedShaderFilter(String source) {
        this.source = source;
    }
}
