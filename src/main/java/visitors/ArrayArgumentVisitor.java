package visitors;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

/** Visits the values of one array argument of an annotation (kotlin-reflect's array argument visitor). */
public interface ArrayArgumentVisitor extends KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
}
