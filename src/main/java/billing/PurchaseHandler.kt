/*
 * Runs a purchase of the activity's single product through Play Billing and acts on the result.
 * checkSubscriptionSupport asks the connected client (reached through billingClient.client)
 * whether product details are supported, and if so queryProducts requests details for
 * activity.productId and productType; buySubscription then launches the flow for the first
 * subscription offer. processPurchases checks each returned purchase for that product with the
 * server through verifyPurchase, then either sends it for acknowledgement or records it as owned.
 * billingClient must be assigned before these calls, because every use goes through ?. and a null
 * client skips the call.
 */
package billing

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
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
    /**
     * Callback for acknowledge; processPurchases stores the purchase in acknowledging before
     * handing this over.
     */
    private val consumeListener = BillingListener(this)

    suspend fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Only the first product of a purchase is compared, so every purchase needs at least
            // one product, or products[0] throws.
            if (activity.productId == purchase.products[0] &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!verifyPurchase(purchase)) {
                    ViewFinder.show(
                        owner = activity,
                        text = "Error : invalid Purchase",
                        type = MessageStyle.ERROR
                    )
                    // A return, not a continue: a purchase that fails verification also stops any
                    // later purchases in the list from being handled.
                    return
                }
                if (!purchase.isAcknowledged) {
                    // The token is required for acknowledgement; a null token throws here instead
                    // of sending a request without one.
                    val purchaseToken = purchase.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    acknowledgeParams.setPurchaseToken(purchaseToken)
                    acknowledging = purchase
                    billingClient?.acknowledge(acknowledgeParams.build(), consumeListener)
                } else {
                    // Already acknowledged, so ownership is stored at once and purchased runs with
                    // kind 1; unacknowledged purchases reach this state only through the
                    // acknowledge callback.
                    PreferenceStore(activity).setPurchased(true)
                    showMessage("Item Purchased")
                    purchased(purchase, 1)
                }
            } else if (activity.productId == purchase.products[0]
                && purchase.purchaseState == Purchase.PurchaseState.PENDING
            ) {
                showMessage("Purchase is Pending. Please complete Transaction")
                // Reaches the screen only when messenger is a two-argument function; otherwise
                // report returns without showing anything.
                report(purchase, "Pending")
            } else if (activity.productId == purchase.products[0]
                && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE
            ) {
                // An unknown state clears any stored ownership flag, so the product counts as not
                // bought.
                PreferenceStore(activity).setPurchased(false)
                showMessage("Purchase Status Unknown")
            }
        }
    }


    fun queryProducts() {
        val product = QueryProductDetailsParams.Product.newBuilder()
        product.setProductId(activity.productId)
        product.setProductType(activity.productType)
        val products = listOf(product.build())

        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(products)

        // A new BillingListener is built for each query rather than reusing queryListener.
        billingClient?.query(
            paramsBuilder.build(),
            BillingListener(this)
        )
    }


    /** The purchase screen's other form: the messenger (app.ui.ActionDispatcher kind 1) opens the purchase result screen. */
    constructor(activity: OneTimePurchaseActivity, messenger: Any?, viewModel: PurchaseCallback?) : this(activity, viewModel) {
        // The primary constructor, including messenger's null initializer, runs first, so the
        // value assigned here is the one kept.
        this.messenger = messenger
    }

    @JvmField
    var messenger: Any? = null

    /** Called once the billing client is connected: the product is queried if Play supports it. */
    fun checkSubscriptionSupport() {
        // Null when billingClient or its client is null, which leads to the else branch.
        val result = billingClient?.client?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProducts()
        } else {
            // With no client the text is "Error Billing unavailable"; otherwise Play's debug
            // message follows "Error ".
            showError("Error " + (result?.debugMessage ?: "Billing unavailable"))
        }
    }

    /** The purchase sent for acknowledgement; BillingListener reports it once Play acknowledged it. */
    @JvmField var acknowledging: Purchase? = null

    /**
     * A purchase in force: a subscription records its id (SUBSCRIBED_ID); the result screen shows
     * it, or without a messenger the screen restarts (RestartActivityRunnable of the given kind).
     */
    fun purchased(purchase: Purchase?, kind: Int) {
        if (activity.productType == BillingClient.ProductType.SUBS) {
            // commit writes synchronously; a null editor skips the write.
            SubscriptionPrefs(activity).getEditor()?.putString("SUBSCRIBED_ID", activity.productId)?.commit()
        }
        // With a messenger and a purchase, the result screen opens with status "Purchased"; a null
        // purchase or null messenger restarts the screen through RestartActivityRunnable with the
        // caller's kind.
        if (messenger != null && purchase != null) report(purchase, "Purchased") else activity.runOnUiThread(RestartActivityRunnable(this, kind))
    }

    /** Shows the purchase result screen through the messenger (app.ui.ActionDispatcher kind 1). */
    private fun report(purchase: Purchase, status: String) {
        @Suppress("UNCHECKED_CAST")
        val show = messenger as? Function2<Any?, Any?, Any?> ?: return
        // Posted to the UI thread so the screen opens on the main thread whatever thread
        // processPurchases runs on.
        activity.runOnUiThread { show(purchase, status) }
    }

    /**
     * The subscription's details from Play: the country of its price is kept (billing.PurchaseListener)
     * and its first offer is bought; the result comes to billingListener. False for other products.
     */
    fun buySubscription(result: BillingResult, details: List<*>): Boolean {
        // A response code of 0 is BillingResponseCode.OK; any other code, another product type or
        // an empty list leaves the flow unlaunched.
        if (activity.productType != BillingClient.ProductType.SUBS || result.responseCode != 0 || details.isEmpty()) {
            return false
        }
        billing.PurchaseListener(SaveTask(activity), 3).onProductDetailsResponse(result, details)
        // The first element must be a ProductDetails, or this cast throws ClassCastException.
        val product = details[0] as ProductDetails
        // A subscription with no offers returns false after its details have already gone to
        // PurchaseListener.
        val offer = product.subscriptionOfferDetails?.firstOrNull() ?: return false
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product).setOfferToken(offer.offerToken).build()
        billingClient?.client?.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
        // True means the launch was requested, not that anything was bought; it is also returned
        // when the client is null and the launch is skipped.
        return true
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
            // Any failure, network errors included, counts as an invalid purchase, so
            // processPurchases shows the error and stops.
            false
        }
    }
}
