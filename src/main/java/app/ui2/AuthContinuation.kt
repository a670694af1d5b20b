/*
 * Four suspending helpers. handleBackupResult runs a DriveBackupContinuation on the Default
 * dispatcher and waits for it. resumeWithTransaction runs a block inside a Room transaction
 * context and resumes a continuation with its result. trustedLogin and verifyOtp call the partner
 * API and, on a "SUCCESS" result, write the same preference keys (session_value, uid, isFirstTime,
 * plusyouloginname, email_address, mobile_number, gender, country) before closing their screen. On
 * failure they leave the screen open.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui2

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.aldevan.solsavel.model.ResponseVerifyUser
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.BackupActivity
import com.aldevan.solsavel.view.welvoRia.LoginActivity

import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume

import androidx.room.SuspendingTransactions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import otp.MessageType
import app.welvoria.OtpBottomSheet as OtpFragment
import util.ToastHelper

// ── BackupActivity handleBackupResult ─────────────────────────────────────────
suspend fun handleBackupResult(
    scope: CoroutineScope,
    holder: Ref.ObjectRef<Any?>,
    activity: BackupActivity,
    result: ActivityResult
) {
    // Handles the result on another dispatcher and waits until it is done
    @Suppress("UNCHECKED_CAST")
    scope.launch(
        kotlinx.coroutines.Dispatchers.Default,
        block = DriveBackupContinuation(holder, activity, result, null, 0) as suspend CoroutineScope.() -> Unit
    ).join()
}
// ── Transaction resumeWithTransaction ─────────────────────────────────────────
suspend fun resumeWithTransaction(
    scope: CoroutineScope,
    database: androidx.room.RoomDatabase,
    continuation: Continuation<Any?>,
    transactionBlock: androidx.lifecycle.n0_2
) {
    // The caller's dispatcher is reused so the block runs where the caller runs; `!!` throws if
    // the scope's context has no ContinuationInterceptor.
    val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
    // A fresh Job gives this transaction its own element, and its identity hash becomes the
    // transaction id below.
    val transactionElement = androidx.room.TransactionElement(Job(), dispatcher)
    // Binds the id of this transaction to the thread running the block
    val transactionId = SuspendingTransactions.idOf(database).asContextElement(System.identityHashCode(transactionElement))
    // Context elements are keyed, so the dispatcher, transaction element and thread-local id sit
    // side by side without replacing one another.
    val context = dispatcher + transactionElement + transactionId
    // withContext suspends until the block returns; if the block throws, the exception leaves this
    // function and the continuation is never resumed.
    @Suppress("UNCHECKED_CAST")
    continuation.resume(
        withContext(context, transactionBlock as suspend CoroutineScope.() -> Any?)
    )
}
// ── LoginActivity trustedLogin ────────────────────────────────────────────────
suspend fun trustedLogin(
    customerId: String,
    emailAddress: String?,
    activity: LoginActivity,
    pwd: String?
) {
    val packageName = activity.packageName
    // Locale.ROOT keeps uppercasing independent of the device language; a null requestCode stays
    // null.
    val requestCode = activity.requestCode?.uppercase(Locale.ROOT)
    // The arguments are positional; a null email is sent as "".
    val response = ApiUtils.getPLusYouClubApiService(
        "https://api.partner.example/"
    ).trustedCustomer(
        "1.67", "JSON", customerId,
        "TRUSTED_CUSTOMER_LOGIN", "FULL", "plusyouclub",
        "YOUR_APP_KEY", "", emailAddress ?: "",
        null, packageName, requestCode, customerId, "",
        pwd, ""
    )

    // The body is null for an error response, which sends control to the failure branch.
    val responseVerifyUser = response.body()

    // The null check here lets responseVerifyUser be used without `?.` inside the branch.
    if (response.isSuccessful && responseVerifyUser?.rESULT == "SUCCESS") {
        // If preferences is null nothing is stored, but success is still reported and the activity
        // still finishes; apply() writes to disk asynchronously.
        activity.preferences?.edit()?.apply {
            val res = responseVerifyUser.getRESPONSE()
            putString("session_value", res?.getSessionId())
            putString("uid", res?.getId())
            putBoolean("isFirstTime", true)
            putString("plusyouloginname", res?.getName())
            // The customer id is stored as email_address, and mobile_number and gender are cleared
            // to "".
            putString("email_address", customerId)
            putString("mobile_number", "")
            putString("gender", "")
            putString("country", res?.getCountry())
            apply()
        }
        LoginActivity.reportOtpVerified(
            activity, true, customerId
        )
        ToastHelper.show(
            activity,
            "Congratulations. You are now logged in. Please proceed with your subscription plan.",
            24, MessageType.SUCCESS, 8
        )
        LoginActivity.showErrorState(activity)
        activity.finish()
    } else {
        // On failure the outcome is reported as not verified and the activity stays open for
        // another try.
        LoginActivity.reportOtpVerified(
            activity, false, customerId
        )

        LoginActivity.showErrorState(activity)
    }
}
// ── OtpFragment verifyOtp ─────────────────────────────────────────────────────
suspend fun verifyOtp(
    otpvm: OtpFragment,
    apiType: String,
    phoneno: String,
    otpCode: String?
) {
    // apiType picks the endpoint: "ADD_CUSTOMER" calls verifyUser, "TRUSTED_CUSTOMER_LOGIN" calls
    // trustedCustomer, and any other value calls LoginUer with only the phone number and OTP code.
    // All three replies are read through the same rESULT and getRESPONSE accessors.
    val response = when (apiType) {
        "ADD_CUSTOMER" -> ApiUtils.getPLusYouClubApiService(
            "https://api.partner.example/"
        ).verifyUser(
            "1.67", "JSON", phoneno, apiType, "FULL",
            "plusyouclub", null, otpvm.mobileNumber.toString(),
            "${otpvm.firstName} ${otpvm.lastName}", otpCode, null,
            otpvm.requestCode, otpvm.emailAddress, otpvm.gender, "solsavel", ""
        )
        "TRUSTED_CUSTOMER_LOGIN" -> ApiUtils.getPLusYouClubApiService(
            "https://api.partner.example/"
        ).trustedCustomer(
            "1.67", "JSON", phoneno, apiType, "FULL",
            "plusyouclub", null, otpvm.mobileNumber.toString(),
            "${otpvm.firstName} ${otpvm.lastName}", otpCode, null,
            otpvm.requestCode, otpvm.emailAddress, otpvm.gender, "solsavel", ""
        )
        else -> ApiUtils.getPLusYouClubApiService(
            "https://api.partner.example/"
        ).LoginUer(
            "1.67", "JSON",
            phoneno,
            apiType, "FULL", "plusyouclub",
            otpCode, null
        )
    }
    val val_verify = response.body()
    if (response.isSuccessful &&
        val_verify?.rESULT == "SUCCESS"
    ) {
        // Unlike trustedLogin, this stores the email, mobile number and gender the fragment holds.
        otpvm.preferences?.edit()?.apply {
            val res = val_verify.getRESPONSE()
            putString("session_value", res?.getSessionId())
            putString("uid", res?.getId())
            putBoolean("isFirstTime", true)
            putString("plusyouloginname", res?.getName())
            putString("email_address", otpvm.emailAddress)
            putString("mobile_number", otpvm.mobileNumber)
            putString("gender", otpvm.gender)
            putString("country", res?.getCountry())
            apply()
        }

        // Copying the values once makes the analytics bundle and the JSON event carry the same
        // data.
        val mobileF = otpvm.mobileNumber
        val emailF = otpvm.emailAddress
        val callerF = otpvm.isFrom
        // With no host activity, no analytics event is sent, but the loading state is still hidden
        // and the sheet dismissed.
        otpvm.activity?.let { act ->
            val bundle = Bundle()
            bundle.putBoolean("OtpVerified", true)
            bundle.putString("mobile_number", mobileF)
            bundle.putString("email_address", emailF)
            bundle.putString("is_from", callerF)
            (act.application as DialerApplication)
                .firebaseAnalytics.logEvent("EventVerifyOTPStatus", bundle)
            // Only the JSON event is guarded; the analytics event above has already been logged.
            try {
                val jsonParam = JSONObject()
                jsonParam.put("OtpVerified", true)
                jsonParam.put("mobile_number", mobileF)
                jsonParam.put("email_address", emailF)
                jsonParam.put("is_from", callerF)
                Repositories.Companion.getInstance()
                    .postApiEvent(
                        act,
                        "EventVerifyOTPStatus", jsonParam
                    )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Order: hide loading, dismiss the sheet, then report RESULT_OK to the host activity and
        // finish it.
        OtpFragment.hideLoading(otpvm)
        otpvm.dismiss()
        otpvm.activity?.setResult(Activity.RESULT_OK)
        otpvm.activity?.finish()
    } else {
        (otpvm.binding?.messageText as TextView?)?.text = val_verify
            ?.getRESPONSE()?.getMsg()
            ?.split(".")?.get(0)
        // The message set above keeps only the text before the first period, so "Invalid OTP. Try
        // again" shows "Invalid OTP"; a null body leaves the text null.
        OtpFragment.hideLoading(otpvm)
    }
}
