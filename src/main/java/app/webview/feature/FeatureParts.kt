// Parts of the web message listener (app.webview.feature.TaggedCallback.onPostMessage) that webkit 1.4.0
// lacks: the message-payload boundary, a message that carries an array buffer, the payload feature
// check, and the reply proxy built as the boundary object's peer. Also the billing proxy's result
// receiver that TaggedCallback.onResult answers.
@file:JvmName("FeatureParts")
package app.webview.feature

import android.os.ResultReceiver
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.webkit.internal.WebViewGlueCommunicator
import com.android.billingclient.api.ProxyBillingActivityV2
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

/** A message from the WebView; newer WebViews also hand its payload as a separate boundary object. */
interface WebMessageBoundaryInterface : org.chromium.support_lib_boundary.WebMessageBoundaryInterface {
    fun getMessagePayload(): InvocationHandler
}

/** The payload of a message: type 0 is a string, type 1 an array buffer. */
interface WebMessagePayloadBoundaryInterface {
    fun getType(): Int
    fun getAsString(): String?
    fun getAsArrayBuffer(): ByteArray
}

/** A web message that holds either string data or an array buffer, with the ports it transfers. */
class WebMessageCompat : androidx.webkit.WebMessageCompat {
    @JvmField val arrayBuffer: ByteArray?

    constructor(data: String?, ports: Array<WebMessagePortCompat>?) : super(data, ports) {
        arrayBuffer = null
    }

    constructor(arrayBuffer: ByteArray, ports: Array<WebMessagePortCompat>?) : super(null as String?, ports) {
        this.arrayBuffer = arrayBuffer
    }
}

/** Features the WebView APK reports; each is on when the loaded WebView lists its name. */
enum class Features(@JvmField val webViewFeature: String) {
    MESSAGE_PAYLOAD("WEB_MESSAGE_ARRAY_BUFFER");

    fun isEnabled(): Boolean = try {
        WebViewGlueCommunicator.getFactory().webViewFeatures.contains(webViewFeature)
    } catch (e: RuntimeException) {
        // No WebView APK with the support library glue: no feature is on.
        false
    }
}

/** The reply proxy of one message channel, posting through the WebView's boundary object. */
class JsReplyProxy(boundary: JsReplyProxyBoundaryInterface) : JavaScriptReplyProxyImpl(boundary)

/** Makes the peer of a boundary object (kind 0: its reply proxy), so one channel keeps one proxy. */
class PeerCreator(@JvmField val boundary: JsReplyProxyBoundaryInterface, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = JsReplyProxy(boundary)
}

/** The receiver that waits for the alternative-billing-only dialog's result (a private field of the activity). */
fun alternativeBillingReceiver(activity: ProxyBillingActivityV2): ResultReceiver? {
    val field = ProxyBillingActivityV2::class.java.getDeclaredField("zzc")
    field.isAccessible = true
    return field.get(activity) as ResultReceiver?
}
