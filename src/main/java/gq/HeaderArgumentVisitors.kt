package gq

import app.gpu.GpuListenerAdapter
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * What the kotlin.Metadata header visitor (app.gpu.GpuListenerAdapter over this holder) has read:
 * a = the metadata version, b = the multifile class name, data and strings = the two string arrays.
 * kotlin-reflect keeps its own header reader's fields private.
 */
class d_2 {
    @JvmField
    var a: IntArray? = null

    @JvmField
    var b: String? = null

    @JvmField
    var data: Array<String>? = null

    @JvmField
    var strings: Array<String>? = null
}

/**
 * Collects the strings of one array argument of the header; at its end they are stored in the
 * owner's d_2: variant 0 as data ("data" / "filePartClassNames"), any other as strings.
 */
class c_2(private val owner: GpuListenerAdapter, private val variant: Int) :
    KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) values.add(value)
    }

    override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {}

    override fun visitClassLiteral(value: ClassLiteralValue) {}

    override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? = null

    override fun visitEnd() {
        val holder = owner.sparseArray as d_2
        if (variant == 0) holder.data = values.toTypedArray() else holder.strings = values.toTypedArray()
    }
}

/** The kind of a compiled Kotlin class (kotlin-reflect KotlinClassHeader.Kind; app.actions.DispatchLambda kind 2). */
enum class a_2 { UNKNOWN, CLASS, FILE_FACADE, SYNTHETIC_CLASS, MULTIFILE_CLASS, MULTIFILE_CLASS_PART }
