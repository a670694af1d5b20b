package q

import android.content.Context
import android.widget.ListView
import app.core.ServiceHelper
import app.missedcall.j0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue

/**
 * Reads the arguments of one annotation of class q (id s) into c; at the end the annotation joins
 * z, unless it is the implicit container of a repeated annotation, whose "value" array
 * (app.core.ServiceHelper, kind 7) puts the contained annotations into z instead.
 */
class b3_2(
    @JvmField val f: j0_2,
    @JvmField val q: ClassDescriptor,
    @JvmField val s: ClassId,
    @JvmField val z: MutableList<AnnotationDescriptor>,
    private val source: SourceElement,
) : AnnotationArgumentVisitor {
    @JvmField val c = HashMap<Name, ConstantValue<*>>()

    override fun visit(name: Name?, value: Any?) {
        if (name != null) c[name] = j0_2.m(f, name, value)
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        if (name != null) c[name] = KClassValue(value)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        if (name != null) c[name] = EnumValue(enumClassId, enumEntryName)
    }

    override fun visitAnnotation(name: Name?, classId: ClassId): AnnotationArgumentVisitor? {
        val loaded = ArrayList<AnnotationDescriptor>()
        val visitor = f.R(classId, SourceElement.NO_SOURCE, loaded)
        return object : AnnotationArgumentVisitor by visitor {
            override fun visitEnd() {
                visitor.visitEnd()
                if (name != null) c[name] = AnnotationValue(loaded.single())
            }
        }
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? =
        if (name == null) null else ServiceHelper(f, name, this)

    override fun visitEnd() {
        if (!f.N(s)) z.add(AnnotationDescriptorImpl(q.defaultType, c, source))
    }
}

/**
 * The list shown in a drop-down popup (AppCompat's DropDownListView, which is package-private):
 * E is the pending hover-state update that app.dispatch3.TaskRunner (kind 19) runs, clearing E
 * and refreshing the drawable state; the auto-scroll helper (app.task.TaskRunnable kind 7)
 * sends it touch events.
 */
open class j1_2(context: Context) : ListView(context) {
    @JvmField var E: Runnable? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
