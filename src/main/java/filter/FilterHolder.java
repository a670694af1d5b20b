package filter;

import android.opengl.GLSurfaceView;

import app.filter.ShaderFilter;

/** The shader filter a surface draws with; filterApplied asks the next frame to take it up. */
public final class FilterHolder {
    public final GLSurfaceView renderer;
    public ShaderFilter filter;
    public boolean filterApplied;

    public FilterHolder(GLSurfaceView renderer) {
        this.renderer = renderer;
    }
}
