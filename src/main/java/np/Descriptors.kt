package np

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** A class descriptor (kotlin-reflect ClassDescriptor) under the name app.actions.DispatchLambda uses. */
class f_2(@JvmField val descriptor: ClassDescriptor)
