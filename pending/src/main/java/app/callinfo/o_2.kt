/*
 * Runs one result-delivery step chosen by type: delivering a result through a registry (0),
 * reporting a send-intent failure through the same registry (1), forwarding to a dispatcher (2, 3,
 * 5), notifying a set of listeners (4), or querying subscription purchase history through a
 * billing client wrapper (any other type). The four fields are set once in init and then only read
 * by run. Target and option are untyped, and each branch casts them, so a task built with the
 * wrong type for its objects fails with a cast exception when run. Arg is a request code in 0 and
 * 1, a flag in 4, a version in the last branch, and a value passed on to dispatch otherwise.
 */
package app.callinfo

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import billing.BillingCallback
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.android.billingclient.api.BillingClient
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import callbacks.ActivityResultDispatcher2
import callbacks.ActivityResultHolder2
import converters.ResultConverter
import app.fensatix.FensaTixReporter
import dispatch.ResultDispatcher
import eventdispatch.ActivityResultDispatcher
import eventdispatch.ActivityResultHolder
import listeners.ResultInvoker
import listeners.ResultListener
import pending.PendingResultHolder
import resultdata.ActivityResultCallbackHolder
import results.CallbackEntry
import results.ResultRegistry
import kotlin.jvm.internal.Ref
import app.holder2.TaggedHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable whose type selects one result-delivery step. The secondary constructor takes option
 * before arg and forwards them in the primary order.
 */
public class o_2(target: Any?, arg: Int, option: Any?, type: Int) : Runnable {

    public val arg: Int
    public val target: Any?
    public val type: Int
    public val option: Any?

    public constructor(target: Any?, option: Any?, arg: Int, type: Int) : this(target, arg, option, type)

    public override fun run() {
        when (this.type) {
            0 -> {
                val registry: ResultRegistry = this.target as p_2
                val value = (this.option as ActivityResultCallbackHolder).value
                // A request code with no registered key is ignored.
                val key = registry.codeToKey.get(this.arg) as String?

                if (key != null) {
                    val entry = registry.keyToCallback.get(key) as CallbackEntry?

                    // Without a registered callback the result is kept until one is registered.
                    if (entry?.callback == null) {
                        // The value moves from the pending map to the parsed map under the same
                        // key, so the two maps do not both keep an entry for it.
                        registry.pendingResults.remove(key)
                        registry.parsedResults.put(key, value)
                        return
                    }

                    val callback = entry.callback

                    // The callback fires only if the key was still in launchedKeys. Removing it
                    // means a repeated result for the same launch is not delivered twice.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onResult(value)
                    }
                }
            }
            1 -> {
                val registry: ResultRegistry = this.target as p_2
                val exception = this.option as IntentSender.SendIntentException
                // The SendIntentException travels as an extra on this intent, delivered with
                // result code 0 for the same request code.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(this.arg, 0, intent)
            }
            2 -> {
                val holder = this.target as ActivityResultHolder
                val index = holder.index
                val converter = holder.converter
                val dispatcher: ActivityResultDispatcher = this.option as ActivityResultDispatcher
                // Index and converter are read from the holder when run executes, not when the
                // task is built.
                dispatcher.dispatch(index, converter, this.arg)
            }
            3 -> {
                val holder = this.target as ActivityResultHolder2
                (holder.dispatcher as ActivityResultDispatcher2).dispatch(this.arg, this.option)
            }
            4 -> {
                // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // while invoke runs do not change this loop.
                val listeners = this.target as CopyOnWriteArraySet<*>
                val resultInvoker: ResultInvoker = this.option as ResultInvoker

                for (item in listeners) {
                    val resultListener = item as ResultListener
                    // Released listeners are skipped. An arg of -1 means no flag is recorded, but
                    // the listener is still marked pending and invoked.
                    if (!resultListener.released) {
                        val flag = this.arg
                        if (flag != -1) {
                            resultListener.flags.add(flag)
                        }
                        // The flag and the pending mark are both recorded before invoke is called
                        // for that listener.
                        resultListener.pending = true
                        resultInvoker.invoke(resultListener.listener)
                    }
                }
            }
            5 -> {
                val holder = this.target as TaggedHolder
                val pair = this.option as Pair<*, *>
                // Two casts are chained here: the holder's content must be a PendingResultHolder,
                // and its dispatcher must be a ResultDispatcher.
                val dispatcher: ResultDispatcher = (holder.content as PendingResultHolder).dispatcher as ResultDispatcher

                // Both pair members are cast to nullable types, so null values reach dispatch
                // unchanged, while a value of another type throws.
                dispatcher.dispatch(pair.first as Int?, pair.second as ResultConverter?, this.arg)
            }
            else -> {

                val holder = this.target as Ref.ObjectRef<*>
                val version = this.arg
                val context = this.option as Context?

                if (FensaTixReporter.isCrashing(InAppPurchaseBillingClientWrapper::class.java)) {
                    return
                }
                try {
                    // If holder.element is null or not a wrapper, the cast throws, and the catch
                    // below passes that throwable to handleThrowable.
                    val billingClient = holder.element as InAppPurchaseBillingClientWrapper
                    val billingCallback = BillingCallback(version, context, 1)
                    // The subscription history query is handed a callback built from this task's
                    // arg and option.
                    billingClient.queryPurchaseHistory(BillingClient.SkuType.SUBS, billingCallback)
                } catch (e: Throwable) {
                    FensaTixReporter.handleThrowable(InAppPurchaseBillingClientWrapper::class.java, e)
                }
            }
        }
    }

    /**
     * Only this block assigns the fields. The secondary constructor reaches it through the primary
     * one, so both argument orders give the same field values.
     */
    init {
        this.type = type
        this.target = target
        this.arg = arg
        this.option = option
    }
}
