package yo;

/** A mutable holder for one object, shared between a lambda and the code that made it. */
public final class t_2 implements java.io.Serializable {
    public Object a;
}
