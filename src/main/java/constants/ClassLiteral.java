package constants;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/** A class literal met as an annotation argument (kotlin-reflect's ClassLiteralValue): the class and its array depth. */
public final class ClassLiteral {
    public final ClassLiteralValue value;

    public ClassLiteral(ClassLiteralValue value) {
        this.value = value;
    }

    public ClassId getClassId() {
        return value.getClassId();
    }

    public int getArrayNestedness() {
        return value.getArrayNestedness();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
