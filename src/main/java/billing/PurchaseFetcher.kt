package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseEventManager
import java.lang.reflect.Method

/**
 * Reads purchases through the Facebook SDK's in-app billing bridge (its own helpers are private):
 * with no billing service bound every list is empty.
 */
object PurchaseFetcher {
    val instance: PurchaseFetcher
        get() = this

    @JvmStatic
    fun fetchInAppPurchases(context: Context, service: Any?): ArrayList<String> =
        if (service == null) ArrayList() else InAppPurchaseEventManager.getPurchasesInapp(context, service)

    fun findClass(context: Context, className: String): Class<*>? =
        try {
            context.classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            null
        }

    fun findMethod(type: Class<*>, name: String): Method? = type.methods.firstOrNull { it.name == name }

    fun fetchPurchaseHistory(context: Context, service: Any?): ArrayList<String> =
        if (service == null) ArrayList() else InAppPurchaseEventManager.getPurchaseHistoryInapp(context, service)

    fun fetchPurchasesOfType(context: Context, service: Any?, type: String): ArrayList<String> =
        when {
            service == null -> ArrayList()
            type == "subs" -> InAppPurchaseEventManager.getPurchasesSubs(context, service)
            else -> InAppPurchaseEventManager.getPurchasesInapp(context, service)
        }

    fun toPurchaseList(purchases: ArrayList<String>): ArrayList<String> = purchases
}
