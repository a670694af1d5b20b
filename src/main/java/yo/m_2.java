package yo;

import kotlin.jvm.internal.Lambda;

/** Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the name the code extends. */
public abstract class m_2 extends Lambda {
    public m_2(int arity) {
        super(arity);
    }
}
