package playback;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.common.base.Supplier;

/**
 * Supplies a player component for {@link PlayerBuilder}: kind 0 the renderers factory, kind 1 the
 * media source factory.
 */
public final class ComponentSupplier implements Supplier<Object> {
    public final Context context;
    public final int kind;

    public ComponentSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return new DefaultRenderersFactory(context);
        }
        return new DefaultMediaSourceFactory(context);
    }
}
