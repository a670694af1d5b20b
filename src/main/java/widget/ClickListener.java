package widget;

/** Hands out a value held elsewhere (app.dialer.DescriptorRendererVisitor over an app.holder2.ValueHolder). */
public interface ClickListener {
    Object provideValue();
}
