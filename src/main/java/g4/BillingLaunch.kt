package g4

import android.os.Bundle
import billing.BillingEvents
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import java.util.concurrent.Callable

// The parts of Play Billing's own purchase launch that billing.BillingPurchaseLauncher (a copy of
// it) names: the results it reports, its logged events, the flow's parameters and the two buy-intent
// requests. The requests go to the Play billing service through app.billing.PurchaseListener's
// service link; without Google Play there is none, so no buy intent is ever given.

/** The results the launch reports. */
object v_2 {
    @JvmField val a: BillingResult = result(BillingResponseCode.OK, "")
    @JvmField val g: BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Current client doesn't support extra params for buy intent.")
    @JvmField val k: BillingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.")
    @JvmField val l: BillingResult = result(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.")
    @JvmField val m: BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.")
    @JvmField val n: BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.")
    @JvmField val o: BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id token.")
    @JvmField val p: BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.")
    @JvmField val r: BillingResult = result(BillingResponseCode.SERVICE_UNAVAILABLE, "Billing service unavailable on device.")

    @JvmStatic
    fun a(code: Int, message: String?): BillingResult = result(code, message ?: "")

    /** The response code a billing service reply carries; a missing reply is an error. */
    @JvmStatic
    fun responseCode(reply: Bundle?): Int = reply?.getInt("RESPONSE_CODE", BillingResponseCode.OK) ?: BillingResponseCode.ERROR

    @JvmStatic
    fun debugMessage(reply: Bundle?): String = reply?.getString("DEBUG_MESSAGE") ?: ""

    private fun result(code: Int, message: String): BillingResult =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
}

/** A logged billing event: why (reason), for which call (2 = launch), with what result. */
object t_2 {
    @JvmStatic
    fun a(reason: Int, call: Int, result: BillingResult): BillingEvents = BillingEvents.create(reason, call, result)
}

/** The parameters of one purchase flow: b = an item names a package, c = update params, d = product details, e = SKU details. */
class x_2(@JvmField val version: Int, unused: Byte) {
    @JvmField var b = false
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}

/** Asks the billing service for a buy intent with the full flow parameters (API version apiVersion). */
class p_2(
    @JvmField val client: app.billing.PurchaseListener,
    @JvmField val apiVersion: Int,
    @JvmField val productId: String,
    @JvmField val type: String,
    @JvmField val params: x_2,
    @JvmField val extras: Bundle,
) : Callable<Bundle?> {
    override fun call(): Bundle? = client.d?.buyIntent(apiVersion, productId, type, extras)
}

/** Asks the billing service for a buy intent by product id and type only (API version [apiVersion]). */
class o_2(
    @JvmField val client: app.billing.PurchaseListener,
    @JvmField val productId: String,
    @JvmField val type: String,
    @JvmField val apiVersion: Int,
) : Callable<Bundle?> {
    override fun call(): Bundle? = client.d?.buyIntent(apiVersion, productId, type, null)
}

/**
 * The link to the Play billing service while it is being bound (f = the client, listener = who
 * waits for the setup). a(result) reports the setup's outcome; app.task.TaskRunnable kind 17 ends
 * a bind that timed out: the client is disconnected and the listener gets the timeout.
 */
class s_2(@JvmField val f: app.billing.PurchaseListener, @JvmField val listener: com.android.billingclient.api.BillingClientStateListener?) {
    fun a(result: BillingResult) {
        listener?.onBillingSetupFinished(result)
    }
}
