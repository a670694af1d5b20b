package cr

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/*
 * kotlin-reflect's storage classes under the names app.actions.DispatchLambda uses: thin wrappers.
 */

/** A storage manager (kotlin-reflect StorageManager). */
open class o_2(@JvmField val manager: StorageManager)

/** The lock-based storage manager (kotlin-reflect LockBasedStorageManager). */
class l_2(@JvmField val lockBased: LockBasedStorageManager) : o_2(lockBased)

/** A value computed once, on the first invoke(), and never null (kotlin-reflect NotNullLazyValue). */
class i_2(@JvmField val value: NotNullLazyValue<*>) {
    constructor(storage: l_2, computation: () -> Any) : this(storage.lockBased.createLazyValue(computation))

    fun invoke(): Any = value.invoke()!!
}
