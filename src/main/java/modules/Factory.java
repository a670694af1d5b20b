package modules;

/**
 * One binding of a generated component's module (app.incall.presenter.CallHandler's
 * ContactShortcutIcon constructor): the module and which of its bindings (kind) this is.
 */
public final class Factory {
    public final Object module;
    public final int kind;

    public Factory(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }
}
