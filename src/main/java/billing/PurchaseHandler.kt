package billing

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.BillingClient
import app.sheet.ViewFinder
import app.sheet.MessageStyle
import com.android.billingclient.api.AcknowledgePurchaseParams
import app.billing.PurchaseListener
import com.android.billingclient.api.Purchase
import com.aldevan.solsavel.model.PurchaseVerifyRequest
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity
import app.prefs.PreferenceStore
import ui.purchase.PurchaseCallback

class PurchaseHandler(
    @JvmField val activity: OneTimePurchaseActivity,
    @JvmField val viewModel: PurchaseCallback?
) {
    @JvmField var billingClient: PurchaseListener? = null
    @JvmField val billingListener = BillingPurchaseLauncher(this)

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
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    acknowledgeParams.setPurchaseToken(purchaseToken)
                    billingClient?.acknowledge(acknowledgeParams.build(), consumeListener)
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
        val product = QueryProductDetailsParams.Product.newBuilder()
        product.setProductId("no_ads_solsavel")
        product.setProductType("inapp")
        val products = listOf(product.build())

        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(products)

        billingClient?.query(
            paramsBuilder.build(),
            BillingListener(this)
        )
    }


    /** The purchase screen's other form: the dispatcher that reports a cancelled purchase. */
    constructor(activity: OneTimePurchaseActivity, messenger: Any?, viewModel: PurchaseCallback?) : this(activity, viewModel) {
        this.messenger = messenger
    }

    @JvmField
    var messenger: Any? = null

    /** Called once the billing client is connected: the product is queried if Play supports it. */
    fun checkSubscriptionSupport() {
        val result = billingClient?.client?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProducts()
        } else {
            showError("Error " + (result?.debugMessage ?: "Billing unavailable"))
        }
    }

    fun showError(message: String) {
        ViewFinder.show(
            owner = activity,
            text = message,
            type = MessageStyle.ERROR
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
    suspend fun verifyPurchase(purchase: Purchase): Boolean {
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
