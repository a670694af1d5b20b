package sources

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/** Where a declaration comes from (builders.CopyBuilder.setSource). */
interface Source : SourceElement
