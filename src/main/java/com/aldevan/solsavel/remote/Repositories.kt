/*
 * Wraps the app's remote calls: looking up spam reports for a phone number, registering referrals,
 * posting ad statistics and analytics events, and verifying purchases. Most requests go through
 * one API service with the same version and format arguments, run on the io scheduler and deliver
 * results on the main thread. Spam reports are read from the local database first and fetched only
 * when nothing is stored, and the reply is then saved there; analytics events are likewise queued
 * in that database while offline. One shared instance comes from getInstance, and its
 * successListener field is how postApiEvent reports each outcome.
 */
package com.aldevan.solsavel.remote

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.GetSpamReportModel
import com.aldevan.solsavel.model.LogEventsModel
import com.aldevan.solsavel.model.PurchaseVerifyRequest
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import io.reactivex.SingleObserver
import billing.SubscriptionPrefs
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util3.AppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Repositories {

    /**
     * Delivers a spam report for the number to spamReportUpdateUI, from the local store when
     * present and otherwise from the API, or null when the request fails; nothing happens if
     * context or number is null.
     */
    fun SpamReportApi(number: String?, context: Context?, spamReportUpdateUI: (GetSpamReportModel.RESPONSE?) -> Unit) {
        var tagNumber: String? = null
        // Taken once per call, so the key derivation and the timestamp argument sent with the
        // request use the same value.
        val currentTime = System.currentTimeMillis().toString()
        if (context != null) {
            number?.let {
                // Strips whitespace, hyphens and parentheses, so "+1 (555) 123-4567" becomes
                // "+15551234567"; this cleaned form is both the lookup key and the text that gets
                // encrypted.
                tagNumber = Pattern.compile("[\\s\\-()]").matcher(it).replaceAll("")
            }
            val db = VideoLibrayDatabase.getDatabase(context)
            val videoDao = db.alarmDao()
            tagNumber?.let { tagNumber ->
                try {
                    // Context must also be a LifecycleOwner; otherwise the cast throws and the
                    // catch below swallows it, so no callback ever fires. The observer stays
                    // registered, so each later value from this source reaches the callback again.
                    videoDao.fetchSpamReports(tagNumber).observe(context as LifecycleOwner, Observer { eventHolder ->


                        if (eventHolder != null) {
                            if (eventHolder != null) {
                                spamReportUpdateUI(eventHolder)
                            }
                        } else {
                            // Not cached yet: request the report with the number encrypted
                            val encryptKey = "YOUR_API_KEY" + currentTime
                            val encryptCypher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                            val digest = java.security.MessageDigest.getInstance("SHA-256")
                            digest.update(encryptKey.toByteArray(StandardCharsets.UTF_8))
                            val key = ByteArray(32)
                            // A SHA-256 digest is exactly 32 bytes, so the whole digest becomes an
                            // AES-256 key.
                            System.arraycopy(digest.digest(), 0, key, 0, 32)

                            val secrekyspec = SecretKeySpec(key, "AES")
                            val ivSpec = IvParameterSpec(ByteArray(16))
                            encryptCypher.init(Cipher.ENCRYPT_MODE, secrekyspec, ivSpec)
                            val enc = encryptCypher.doFinal(tagNumber.toByteArray(StandardCharsets.UTF_8))
                            // Base64 flag 0 is DEFAULT, which wraps output every 76 characters;
                            // the newlines are removed so the value travels as one parameter.
                            val encSpammerReport = String(Base64.encode(enc, 0), StandardCharsets.UTF_8).replace("\n", "")
                            ApiUtils.getSolsaVelApiService().getSpamReport(
                                "1.62",
                                "YOUR_API_KEY", "JSON", "GET_SPAM_REPORT", encSpammerReport, currentTime
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : SingleObserver<GetSpamReportModel> {
                                    override fun onSubscribe(d: Disposable) {

                                    }

                                    override fun onSuccess(getSpamReportModel: GetSpamReportModel) {
                                        try {
                                            // Any other RESULT leaves the callback uncalled, so
                                            // the UI gets neither a report nor null in that case.
                                            if (getSpamReportModel.rESULT.equals("SUCCESS")) {
                                                val value = getSpamReportModel.rESPONSE

                                                // Stamping the cleaned number onto the reply lets
                                                // the stored row be found by the same key the lookup
                                                // above uses.
                                                value.number = tagNumber
                                                // The database write runs off the main thread, while
                                                // the UI is updated at once with the same object.
                                                GlobalScope.launch {
                                                    videoDao.pushLatestJsonObject(value)
                                                }
                                                spamReportUpdateUI(getSpamReportModel.rESPONSE)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        // A null report tells the caller the request failed, as
                                        // distinct from a report that has arrived.
                                        spamReportUpdateUI(null)

                                    }
                                })


                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    //User referal api
    @Throws(UnsupportedEncodingException::class)
    fun addReferralAPI(context: Context?, plusyouUserID: String?, subscriptionProductName: String, subscriptionOrderid: String,
                       subscriptionPurchaseTime: Long?) {
        // The referral id is saved before the request is sent, so it is kept even if the request
        // fails.
        val spEditor = SubscriptionPrefs(context).getEditor()
        spEditor?.putString("referral_user_id", plusyouUserID)?.commit()
        val pLusYouSharedPreferences =
            context?.applicationContext?.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
        var S_Version_name: String? = null
        if (context != null) {
            // The version name stays empty if the package lookup fails and stays null when context
            // is null.
            S_Version_name = ""
            try {
                val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
                S_Version_name = packageInfo?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        val mobileModel: String = Build.MODEL
        val mobileRelease: String = Build.VERSION.RELEASE
        val mobileBrand: String = Build.MANUFACTURER
        val plusyouloginname = pLusYouSharedPreferences?.getString("plusyouloginname", "")
        val email_address = pLusYouSharedPreferences?.getString("email_address", "")
        val mobileNumbers = pLusYouSharedPreferences?.getString("mobile_number", "")
        // Each profile value defaults to an empty string when missing, or is null when context is
        // null.
        val countryCode = pLusYouSharedPreferences?.getString("country", "")
        val gender = pLusYouSharedPreferences?.getString("gender", "")
        val apiService = ApiUtils.getSolsaVelApiService()

        apiService.addReferral(
            "1.62",
            "YOUR_API_KEY",
            "JSON",
            PreferenceStore(context).getUserId(),
            "ADD_SOLSAVEL_REFERRAL",
            S_Version_name,
            URLEncoder.encode(plusyouUserID, "utf-8"),
            mobileModel,
            mobileRelease,
            "Android",
            mobileBrand,
            plusyouloginname, email_address,
            mobileNumbers, countryCode, PreferenceStore(context).getImei(), PreferenceStore(context).getGender(),
            subscriptionProductName,
            subscriptionPurchaseTime.toString(),
            subscriptionOrderid
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeNewResponse {
                when(it.code()){
                    // Only a 200 reply sets add_referral_first_status; every other code leaves the
                    // flag as it was.
                    200 -> GlobalScope.launch(Dispatchers.Main) {
                        SubscriptionPrefs(context).getEditor()?.putBoolean("add_referral_first_status", true)?.commit()
                    }
                }
            }


    }

    /**
     * Sends one ad statistic without waiting for an outcome; success and error are both ignored.
     */
    fun postAdStatsRepo(context: Context?, ad_tag: String?, ad_request: String?, ad_status: String?) {
        val apiService = ApiUtils.getSolsaVelApiService()
        apiService.postAdStats("1.62", "YOUR_API_KEY", "JSON", "POST_AD_STATS", PreferenceStore(context).getUserId(), ad_tag, ad_request, ad_status, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: ResponseBody) {

                }

                override fun onError(e: Throwable) {
                }

            })
    }

    ////Api events call
    fun postApiEvent(context: Context, eventName: String, jsonObject: JSONObject) {
        // Offline, the event is queued in the local database and successListener gets true
        // straight away, before the insert has finished.
        if (!AppUtils.isNetworkAvailable(context)) {
            val db = VideoLibrayDatabase.getDatabase(context)
            val videoDao = db.alarmDao()
            GlobalScope.launch {
                if (videoDao != null) {
                    videoDao.insertLogEvent(LogEventsModel(null, eventName, jsonObject.toString()))
                }
            }
            successListener?.invoke(true)
            return
        }
        // Falls back to an empty version name if the package lookup fails.
        var versionNameStr: String? = ""
        try {
            val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
            versionNameStr = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        var postEventApi = "POST_API_EVENT"
        // The SpamReport event alone uses a separate action; every other name is posted as a
        // general event.
        if(eventName == "SpamReport"){
            postEventApi = "POST_SPAM_EVENT"
        }

        ApiUtils.getSolsaVelApiService().postApiEvent(
            "1.62",
            "YOUR_API_KEY", PreferenceStore(context).getUserId(),
            "JSON",
            postEventApi,
            versionNameStr, SubscriptionPrefs(context).getCountryCode(), eventName, jsonObject
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ResponseBody> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ResponseBody) {
                    // The listener is one shared field on the singleton, so whichever caller
                    // assigned it last gets every result.
                    successListener?.invoke(true)
                }
                override fun onError(e: Throwable) {
                    successListener?.invoke(false)
                }
            })
    }

    /**
     * Logs the event to Firebase Analytics and then forwards it to postApiEvent, building the same
     * optional keys into both a Bundle and a JSON object.
     */
    fun setSubscriptionScreenEventLog(activity: Activity?, eventName: String, paramsKey: String?, isFrom: String?) {
        try {
            val params = Bundle()
            if (paramsKey != null)
                params.putBoolean(paramsKey, true)
            if (isFrom != null)
                params.putString("is_from", isFrom)

            // If activity is null, casting the null application to DialerApplication throws; the
            // general catch absorbs it, and neither event is sent.
            val mFirebaseAnalytics = (activity?.application as DialerApplication).getFirebaseAnalytics()
            mFirebaseAnalytics.logEvent(eventName, params)
            val jsonObject_ = JSONObject()
            if (paramsKey != null)
                jsonObject_.put(paramsKey, true)
            if (isFrom != null)
                jsonObject_.put("is_from", isFrom)
            Repositories.getInstance().postApiEvent(activity!!, eventName, jsonObject_)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Set by callers before postApiEvent; null means results are dropped.
     */
    var successListener: ((Boolean) -> Unit)? = null

    /**
     * Returns true only when the request succeeds with a body whose valid field is true; being
     * offline, an unsuccessful status, a missing body or any exception all give false.
     */
    suspend fun verifyPurchase(context: Context?, request: PurchaseVerifyRequest?): Boolean =
        withContext(Dispatchers.IO) {
            try {
                if (!AppUtils.isNetworkAvailable(context)) {
                    return@withContext false
                }

                // Uses a different API service from every other method here.
                val plusYouClubApi = ApiUtils.getPLusYouClubApiService(null)
                val result = plusYouClubApi.verifyPurchase(request)
                if (result.raw().isSuccessful) result.body()?.valid == true
                else false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    companion object {
        private var apiRepositories: Repositories? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call,
         * so successListener is shared by all callers.
         */
        fun getInstance(): Repositories {
            if (apiRepositories == null) {
                apiRepositories = Repositories()
            }
            return apiRepositories as Repositories
        }
    }

}
