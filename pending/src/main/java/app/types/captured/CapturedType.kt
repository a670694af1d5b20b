/*
 * Wraps a TypeProjection as a b_2 implementation, with an optional type parameter, annotations and
 * parent instance. An instance built with a parent takes that parent's identity in equals and
 * hashCode, so it stands in for the parent in hashed collections. Both constructors set the lazy
 * supertypes to null, so m() returns an empty list, and getParameters() is always empty.
 */
package app.types.captured

import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import np.t0_2
import qq.b_2
import xo.a_2

public class CapturedType : b_2 {
    public val projection: TypeProjection
    public var typeParameter: a_2?
    public val parent: CapturedType?
    public val annotations: t0_2?
    public val supertypesLazy: Lazy<List<KotlinType>?>

    public constructor(
        projection: TypeProjection,
        typeParameter: a_2? = null,
        annotations: t0_2? = null
    ) {
        // With no parent, equals and hashCode fall back to this instance's own identity.
        this.parent = null
        this.projection = projection
        this.typeParameter = typeParameter
        this.annotations = annotations
        // PUBLICATION mode lets concurrent first reads each run the initializer but publishes a
        // single result, which here is null.
        this.supertypesLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { null }
    }

    public constructor(
        projection: TypeProjection,
        typeParameter: a_2?,
        parent: CapturedType?,
        annotations: t0_2?
    ) {
        this.projection = projection
        this.typeParameter = typeParameter
        this.parent = parent
        this.annotations = annotations
        supertypesLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { null }
    }

    /**
     * Equality is by identity, where each side is replaced by its [parent] when that is non-null,
     * so an instance created with a parent equals that parent.
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other class, including subclasses, before the cast below.
        if (javaClass != other?.javaClass) return false

        val thisReflexive = parent ?: this
        val otherReflexive = (other as CapturedType).parent ?: other
        return thisReflexive === otherReflexive
    }

    override fun hashCode(): Int {
        // Matches the equals rule: an instance with a parent hashes as that parent, so instances
        // that compare equal share a hash code.
        return parent?.hashCode() ?: super.hashCode()
    }

    override fun a(): TypeProjection = projection
    override fun k(): kp.i_2 = mm.a_2.p(projection.b())
    override fun l(): np.i_2? = null
    override fun getParameters(): List<*> = emptyList<Any>()
    // Falls back to an empty list when no supertypes were computed
    override fun m(): Collection<*> = supertypesLazy.value ?: emptyList<Any>()
    override fun n(): Boolean = false
    override fun toString(): String = "CapturedType($projection)"
}
