package j;

/**
 * Three values handed on together; each user reads them in its own types. CallbackRouter.a reads
 * a request: a is the URL, b the body, c the API key (or null).
 */
public class o0_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public o0_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
