package app.webview.feature;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import constants.ClassLiteral;
import visitors.ArrayArgumentVisitor;

/**
 * kotlin-reflect's annotation argument visitor under the names TaggedCallback gives its steps
 * (onValue, onEnum, onClassLiteral, onArray, onAnnotation, onEnd); each visit hands on to one.
 */
public interface KotlinJvmBinaryClass {

    interface AnnotationArgumentVisitor extends kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor {
        void onValue(Name name, Object value);

        void onEnum(Name name, ClassId classId, Name entry);

        void onClassLiteral(Name name, ClassLiteral value);

        ArrayArgumentVisitor onArray(Name name);

        AnnotationArgumentVisitor onAnnotation(ClassId classId, Name name);

        void onEnd();

        @Override
        default void visit(Name name, Object value) {
            onValue(name, value);
        }

        @Override
        default void visitEnum(Name name, ClassId classId, Name entry) {
            onEnum(name, classId, entry);
        }

        @Override
        default void visitClassLiteral(Name name, ClassLiteralValue value) {
            onClassLiteral(name, new ClassLiteral(value));
        }

        @Override
        default kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
            return onArray(name);
        }

        @Override
        default kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(Name name, ClassId classId) {
            return onAnnotation(classId, name);
        }

        @Override
        default void visitEnd() {
            onEnd();
        }
    }
}
