package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseEventManager
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import org.json.JSONObject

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
