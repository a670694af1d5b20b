/*
 * Activity shown as a dimmed full-screen window that displays a subscription purchase's order id,
 * time and status. onCreate sets the window parameters, then inflates the template and verifies
 * each child in a fixed order. It then builds the binding, copies four subscription extras into
 * the public fields, and runs a CoroutineTaskRunner on lifecycleScope, which is cancelled when the
 * activity is destroyed. onResume logs a screen view to the application and to the remote
 * repository.
 */
package com.aldevan.solsavel.view

import a0.AudioItemBinding
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.CoroutineTaskRunner
import app.sheet.ViewFinder
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject
import app.coroutines.CoroutineHelper
import app.common.dialer.ui.base.BaseActivity

class PurchaseStatusDialog : BaseActivity() {

    @JvmField var binding: AudioItemBinding? = null
    @JvmField var orderId: String? = null
    /**
     * The "Purchase Status" default lasts only until onCreate. getStringExtra returns null when
     * the extra is absent, which replaces the default with null.
     */
    @JvmField var productName: String? = "Purchase Status"
    @JvmField var purchaseStatus: String? = null
    @JvmField var purchaseTime: Long? = null

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window type depends on the SDK level: 2038 from API 26 up and 2002 below. The flags
        // and format arguments are passed as raw values.
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= 26) 2038 else 2002,
            6816002,
            -3
        )
        layoutParams.dimAmount = 0.65f
        // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) plus CENTER_VERTICAL (16), and is
        // applied to both the params and the window.
        layoutParams.gravity = 17
        window.setGravity(17)
        window.setAttributes(layoutParams)
        val view = layoutInflater.inflate(R.layout.template_purchase_dialog, null, false)
        // id always holds the view about to be checked and moves on only when that check passes. A
        // failure therefore reports the first missing view; for example, if tvOrderid is absent,
        // id is still tvOrderid when the exception is thrown.
        var id = R.id.constraintTitle
        if ((ViewFinder.findChildViewById(view, R.id.constraintTitle) as ConstraintLayout?) != null) {
            id = R.id.customViewContainer
            if ((ViewFinder.findChildViewById(view, R.id.customViewContainer) as RelativeLayout?) != null) {
                id = R.id.lblOrderId
                val lblOrderId = ViewFinder.findChildViewById(view, R.id.lblOrderId) as TextView?
                if (lblOrderId != null) {
                    id = R.id.lblOrderStatus
                    // lblOrderStatus must exist but is not kept in the binding.
                    if ((ViewFinder.findChildViewById(view, R.id.lblOrderStatus) as TextView?) != null) {
                        id = R.id.lblPurchasetime
                        val lblPurchasetime = ViewFinder.findChildViewById(view, R.id.lblPurchasetime) as TextView?
                        if (lblPurchasetime != null) {
                            id = R.id.tvOrderid
                            val tvOrderid = ViewFinder.findChildViewById(view, R.id.tvOrderid) as TextView?
                            if (tvOrderid != null) {
                                id = R.id.tvPurchasetime
                                val tvPurchasetime = ViewFinder.findChildViewById(view, R.id.tvPurchasetime) as TextView?
                                if (tvPurchasetime != null) {
                                    id = R.id.tvStatus
                                    val tvStatus = ViewFinder.findChildViewById(view, R.id.tvStatus) as TextView?
                                    if (tvStatus != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewFinder.findChildViewById(view, R.id.tvTitle) as TextView?
                                        if (tvTitle != null) {
                                            id = R.id.txtPositive
                                            val txtPositive = ViewFinder.findChildViewById(view, R.id.txtPositive) as TextView?
                                            if (txtPositive != null) {
                                                id = R.id.view_seperator_hori
                                                val separator: View? = ViewFinder.findChildViewById(view, R.id.view_seperator_hori)
                                                if (separator != null) {
                                                    // The cast throws ClassCastException if the template
                                                    // root is not a ConstraintLayout.
                                                    val layout = view as ConstraintLayout
                                                    this.binding = AudioItemBinding(
                                                        layout, lblOrderId, lblPurchasetime, tvOrderid,
                                                        tvPurchasetime, tvStatus, tvTitle, txtPositive, separator
                                                    )
                                                    setContentView(layout)

                                                    this.productName = intent?.getStringExtra("SubscriptionProductName")

                                                    this.orderId = intent?.getStringExtra("SubscriptionOrderid")

                                                    // getLongExtra falls back to 0L, so a missing time
                                                    // is stored as 0, not null.
                                                    this.purchaseTime = intent?.getLongExtra("SubscriptionPurchaseTime", 0L)

                                                    this.purchaseStatus = intent?.getStringExtra("SubscriptionPurchaseStatus")
                                                    // Launched only after all four fields are set, so
                                                    // the runner sees the values from the intent.
                                                    CoroutineHelper.launch(this.lifecycleScope, null, CoroutineTaskRunner(this, null, 4), 3)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen(
            "SubscriptionPurchaseAcknowledged",
            "PurchaseStatusDialog"
        )
        try {
            val obj = JSONObject()
            obj.put("screen_name", "SubscriptionPurchaseAcknowledged")
            Repositories.getInstance().postApiEvent(this, "screen_view", obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
