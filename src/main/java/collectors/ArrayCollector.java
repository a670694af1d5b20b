package collectors;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import visitors.ArrayArgumentVisitor;

/**
 * Collects the string values of one annotation array argument for its owner visitor (kind 2: the
 * array named "b" of app.webview.feature.TaggedCallback). Other values are skipped.
 */
public final class ArrayCollector implements ArrayArgumentVisitor {
    public final Object owner;
    public final int kind;
    public final List<String> values = new ArrayList<>();
    public boolean ended;

    public ArrayCollector(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void visit(Object value) {
        if (value instanceof String) {
            values.add((String) value);
        }
    }

    @Override
    public void visitEnum(ClassId classId, Name entry) {
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue value) {
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId) {
        return null;
    }

    @Override
    public void visitEnd() {
        ended = true;
    }
}
