package app.holder2

import app.core.ServiceHelper
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * Reads an annotation that is one element of an annotation array argument (handed out by
 * app.core.ServiceHelper, kind 7): each call goes on to a, which loads the annotation (b is the
 * same visitor) into f; at the end the loaded annotation becomes the next element of c's array.
 */
class n_2 : AnnotationArgumentVisitor {
    @JvmField var a: AnnotationArgumentVisitor? = null
    @JvmField var b: q.b3_2? = null
    @JvmField var c: ServiceHelper? = null
    @JvmField var f: ArrayList<AnnotationDescriptor>? = null

    override fun visit(name: Name?, value: Any?) = a!!.visit(name, value)

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) = a!!.visitClassLiteral(name, value)

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) =
        a!!.visitEnum(name, enumClassId, enumEntryName)

    override fun visitAnnotation(name: Name?, classId: ClassId): AnnotationArgumentVisitor? = a!!.visitAnnotation(name, classId)

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? = a!!.visitArray(name)

    override fun visitEnd() {
        a!!.visitEnd()
        @Suppress("UNCHECKED_CAST")
        (c!!.primary as ArrayList<Any>).add(AnnotationValue(f!!.single()))
    }
}

/**
 * The drawing state handed to a segment playback session with its segment, handler and controller
 * (app.core.ServiceHelper, kind 18 keeps it); no caller reads anything from it.
 */
class EglState

/**
 * The statement side of a WorkManager table that app.holder2.TaggedHolder (tag 0) keeps beside
 * WorkManager's database: the database (a), a flag (b) and the table's kind (c). Nothing reads
 * it back yet.
 */
class b_2(@JvmField val a: androidx.room.RoomDatabase, @JvmField val b: Boolean, @JvmField val c: Int)
