package app.gl;

/** GL-thread work for the camera renderer: kind 1 releases it. */
public final class RendererTask implements Runnable {
    public final GlRenderer renderer;
    public final int kind;

    public RendererTask(GlRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            renderer.release();
        }
    }
}
