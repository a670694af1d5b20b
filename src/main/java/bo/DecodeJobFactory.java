package bo;

/**
 * The maker of decode jobs (Glide's Engine.DecodeJobFactory, package-private there): c is the
 * disk cache provider and f the pool each job is made with (app.incall.presenter.CallHandler.create).
 */
public final class DecodeJobFactory {
    public final Object c;
    public final Object f;

    public DecodeJobFactory(Object c, Object f) {
        this.c = c;
        this.f = f;
    }
}
