package lq

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

/** A Kotlin metadata version (kotlin-reflect MetadataVersion): g the one this library reads. */
class f_2(@JvmField val version: MetadataVersion) {
    companion object {
        @JvmField val g = f_2(MetadataVersion.INSTANCE)
    }
}
