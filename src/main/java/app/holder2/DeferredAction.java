package app.holder2;

/**
 * The font sheet's pending sticker edit: set by the editor preview (app.editor.events.PreviewCallback,
 * owner) when a text sticker (target) is flipped, read by the sheet's tabs
 * (app.ringtone.editor.TabClickListener) to restyle that sticker.
 */
public final class DeferredAction {
    public final Object owner;
    public final Object target;

    public DeferredAction(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    /** The form app.dialer.DescriptorRendererVisitor uses around an edit text: no owner. */
    public DeferredAction(Object target) {
        this(null, target);
    }

    /** The form a generated component uses (app.incall.presenter.CallHandler): the kind is not kept. */
    public DeferredAction(int kind, Object owner, Object target) {
        this(owner, target);
    }
}
