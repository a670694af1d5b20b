package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseEventManager
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import org.json.JSONObject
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

/**
 * Logs in-app purchases as Facebook app events, the way the SDK's purchase tracker does: each
 * purchase is matched with its product details and logged once.
 */
object PurchaseLogger {
    /** The bound in-app billing service; none is bound on a host without the Play Store. */
    @JvmStatic
    var billingService: Any? = null

    @JvmStatic
    fun logPurchases(context: Context, purchases: ArrayList<*>?, isSubscription: Boolean) {
        val service = billingService
        if (purchases == null || purchases.isEmpty() || service == null) {
            return
        }
        val purchaseMap = HashMap<String, String>()
        val productIds = ArrayList<String>()
        for (purchase in purchases) {
            val productId = JSONObject(purchase as String).getString("productId")
            purchaseMap[productId] = purchase
            productIds.add(productId)
        }
        val details = InAppPurchaseEventManager.getSkuDetails(context, productIds, service, isSubscription)
        for ((productId, detail) in details) {
            purchaseMap[productId]?.let { AutomaticAnalyticsLogger.logPurchase(it, detail, isSubscription) }
        }
    }
}
