package billing

import app.dispatch.ProductQueryParams
import app.dispatch.SwitchableCallback
import app.sheet.ViewFinder
import app.sheet.MessageStyle
import billing.client.Logger2
import billing.client.PurchaseListener
import billing.product.ProductQueryBuilder
import com.android.billingclient.api.Purchase
import com.aldevan.solsavel.model.PurchaseVerifyRequest
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity
import app.prefs.PreferenceStore
import ui.purchase.PurchaseCallback

class PurchaseHandler(
    private val activity: OneTimePurchaseActivity,
    private val viewModel: PurchaseCallback?
) {
    var listener: PurchaseListener? = null

    private val queryListener = BillingListener(this)
    private val consumeListener = BillingListener(this)

    suspend fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Only the first product id of each purchase is compared. Purchases for other
            // products, or in other states, are skipped.
            if ("no_ads_solsavel" == purchase.products[0] &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A failed check, or any exception thrown while verifying, ends processing of this
                // and all later purchases in the list, not just this one.
                if (!verifyPurchase(purchase)) {
                    ViewFinder.show(
                        owner = activity,
                        text = "Error : invalid Purchase",
                        type = MessageStyle.ERROR
                    )
                    return
                }
                // A new purchase is only sent for acknowledgement here. The purchased flag and
                // restart happen only for purchases that are already acknowledged.
                if (!purchase.isAcknowledged) {
                    val purchaseToken = purchase.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknowledgeParams = Logger2()
                    acknowledgeParams.purchaseToken = purchaseToken
                    listener?.acknowledge(acknowledgeParams, consumeListener)
                } else {
                    // The flag is stored before the restart runs, so the restarted screen reads it
                    // as purchased.
                    PreferenceStore(activity).setPurchased(true)
                    showMessage("Item Purchased")
                    activity.runOnUiThread(RestartActivityRunnable(this, 1))
                }
            } else if ("no_ads_solsavel" == purchase.products[0]
                && purchase.purchaseState == Purchase.PurchaseState.PENDING
            ) {
                showMessage("Purchase is Pending. Please complete Transaction")
            } else if ("no_ads_solsavel" == purchase.products[0]
                && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE
            ) {
                // An unspecified state clears any stored purchased flag.
                PreferenceStore(activity).setPurchased(false)
                showMessage("Purchase Status Unknown")
            }
        }
    }


    fun queryProducts() {
        val product = ProductQueryBuilder()
        product.productId = "no_ads_solsavel"
        product.productType = "inapp"
        val products = listOf(product.build())

        val paramsBuilder = SwitchableCallback(23)
        paramsBuilder.setProducts(products)

        listener?.query(
            ProductQueryParams(paramsBuilder),
            BillingListener(this)
        )
    }


    fun showMessage(message: String) {
        ViewFinder.show(
            owner = activity,
            text = message,
            type = MessageStyle.FOURTH
        )
    }

    /**
     * Any failure, including network errors from the repository, is reported as false and so is
     * treated the same as a rejected purchase.
     */
    private suspend fun verifyPurchase(purchase: Purchase): Boolean {
        return try {
            val verifyPurchaseModel = PurchaseVerifyRequest(
                purchase.purchaseToken,
                purchase.products[0],
                activity.packageName,
                purchase.originalJson,
                purchase.signature,
            )

            Repositories.getInstance().verifyPurchase(activity, verifyPurchaseModel)
        } catch (e: Exception) {
            false
        }
    }
}
