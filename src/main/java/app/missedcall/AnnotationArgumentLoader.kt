package app.missedcall

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue
import q.b3_2

/**
 * Loads the annotations of a compiled class, argument by argument (kotlin-reflect's binary-class
 * annotation loader, whose members are not open to callers): R starts one annotation, m turns a
 * plain argument value into a constant, N tells the implicit container of a repeated annotation.
 * app.core.ServiceHelper (kind 7) and q.b3_2 use it.
 */
class j0_2(@JvmField val module: ModuleDescriptor) {

    /** A visitor that reads one annotation of class [classId] and adds it to [result] at its end. */
    fun R(classId: ClassId, source: SourceElement, result: MutableList<AnnotationDescriptor>): b3_2 {
        val annotationClass = FindClassInModuleKt.findClassAcrossModuleDependencies(module, classId)
            ?: throw IllegalStateException("Annotation class not found: $classId")
        return b3_2(this, annotationClass, classId, result, source)
    }

    /** The nested class "Container" that holds the repeated uses of its outer annotation. */
    fun N(classId: ClassId): Boolean =
        classId.outerClassId != null && classId.shortClassName.asString() == "Container"

    companion object {
        @JvmStatic
        fun m(loader: j0_2, name: Name, value: Any?): ConstantValue<*> =
            ConstantValueFactory.INSTANCE.createConstantValue(value, loader.module)
                ?: ErrorValue.ErrorValueWithMessage("Unsupported value of annotation argument $name: $value")
    }
}

/** Told when the adapter it watches changed its data (CallLogObserver kind 4). */
fun interface AdapterWatcher {
    fun onAdapterChanged()
}
