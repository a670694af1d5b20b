/*
 * Runs one of seventeen numbered jobs, or a fallback session-restore job, each time run is called,
 * with the job chosen by the mode given to the constructor. The jobs include loading and caching
 * models for ConfigParser, turning on suggested-event and integrity flags, refreshing metadata
 * rules, checking process state, logging purchases and subscriptions, and restoring a saved
 * session into SessionStore. Many branches first ask FensaTixReporter.isCrashing about a class or
 * instance and skip their work if it answers true. Inside those guards, failures go to
 * handleThrowable so they do not escape run. The branches share state through SharedPreferences
 * and static fields such as IntegrityFeature.enabled, RuleIndexer.enabled and
 * SessionStore.current.
 */
package app.audio.model

import android.app.ActivityManager
import android.preference.PreferenceManager
import app.classify.AppLinkClassification
import billing.PurchaseFetcher
import billing.PurchaseLogger
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import app.fensatix.FensaTixReporter
import app.helpers.FragmentHelper
import hooks.HookRegistry
import integrity.IntegrityFeature
import metadata.MetadataRules
import metadata.RuleIndexer
import monitoring.ProcessMonitor
import rules.RuleParser
import session.SessionStore
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Each call to run executes only the branch for this mode, so one instance repeats the same job,
 * and any value other than 0 through 16 goes to the session-restore branch.
 */
public class SdkInitTask(mode: Int) : Runnable {

    public val mode: Int = mode

    public override fun run() {
        when (this.mode) {
            0 -> {
                // The singleton instance is a separate crash-guard key from ConfigParser::class,
                // so the inner age check can be skipped even while the outer guard lets this
                // branch run.
                val parser = ConfigParser.instance
                // Each guarded branch is skipped entirely while FensaTixReporter marks its
                // class as crashing. Non-Exception Throwables are handed to handleThrowable rather
                // than thrown.
                if (!FensaTixReporter.isCrashing(ConfigParser::class.java)) {
                    try {
                        // Cached models and the time they were fetched are kept together in a
                        // private preferences file, so both must be written at once to stay
                        // consistent.
                        val sh =
                            FacebookSdk.getApplicationContext()
                                .getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val str = sh.getString("models", null)
                        var models: JSONObject
                        // A missing or empty stored string gives an empty JSONObject, which later
                        // fails the non-empty test and forces a fetch.
                        models = if (str != null && str.length != 0) {
                            JSONObject(str)
                        } else {
                            JSONObject()
                        }
                        // A value of 0 means no fetch time was ever stored, and it disables reuse
                        // of the cache.
                        val requestTime = sh.getLong("model_request_timestamp", 0L)
                        var modelsEmpty: Boolean
                        // Stored models younger than three days are reused instead of fetched again.
                        checkCache@ do {
                            if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest)) {
                                if (models.length() == 0) {
                                    modelsEmpty = true
                                } else {
                                    modelsEmpty = false
                                }
                                if (!modelsEmpty) {
                                    if (!FensaTixReporter.isCrashing(parser) && requestTime != 0L) {
                                        try {
                                            val now = System.currentTimeMillis()
                                            val dayMillis: Long = 86400000
                                            // Three days is 259,200,000 ms. For example, with
                                            // requestTime 1,000,000,000 and now 1,200,000,000, the
                                            // gap of 200,000,000 is under the limit, so the loop
                                            // breaks and the stored models are used.
                                            if (now - requestTime < 3 * dayMillis) {
                                                break@checkCache
                                            }
                                        } catch (e: Throwable) {
                                            // A failure while checking the age is reported, and
                                            // control then falls through to fetching, so the cache
                                            // is not used.
                                            FensaTixReporter.handleThrowable(parser, e)
                                        }
                                    }
                                }
                            }
                            // A successful fetch replaces the models and stores the current time,
                            // so the next run measures the three-day age from this fetch.
                            val fetched = parser.fetchModels()
                            if (fetched != null) {
                                models = fetched
                                sh.edit().putString("models", fetched.toString()).putLong(
                                    "model_request_timestamp",
                                    System.currentTimeMillis()
                                ).apply()
                            } else {
                                // When the fetch returns null, the branch ends without addModels
                                // or enable, even if older stored models exist.
                                return
                            }
                        } while (false)
                        // addModels runs before enable, so the parser already holds models, cached
                        // or freshly fetched, when it is enabled.
                        parser.addModels(models)
                        parser.enable()
                        return
                    } catch (e: Exception) {
                        // Ordinary Exceptions end the job silently and leave the parser without
                        // models and not enabled.
                        return
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(ConfigParser::class.java, e)
                        return
                    }

                }
            }
            1 -> {
                if (!FensaTixReporter.isCrashing(ConfigParser::class.java)) {
                    try {
                        // This branch is guarded and reported under ConfigParser, not under
                        // SuggestedEventsManager.
                        SuggestedEventsManager.enable()
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(ConfigParser::class.java, e)
                    }

                }
            }
            2 -> {
                if (!FensaTixReporter.isCrashing(ConfigParser::class.java)) {
                    try {
                        // Failures inside are reported against IntegrityFeature, so the outer
                        // catch only sees failures from the inner guard check itself.
                        if (!FensaTixReporter.isCrashing(IntegrityFeature::class.java)) {
                            try {
                                // The flag is set before the gatekeeper lookup, so if the lookup
                                // throws, enabled stays true while sampleEnabled keeps its
                                // previous value.
                                IntegrityFeature.enabled = true
                                // If the gatekeeper value is not found, the default false is used.
                                val sampleEnabled = FetchedAppGateKeepersManager.getGateKeeperForKey(
                                    "FBSDKFeatureIntegritySample",
                                    FacebookSdk.getApplicationId(),
                                    false
                                )
                                IntegrityFeature.sampleEnabled = sampleEnabled
                            } catch (e: Throwable) {
                                FensaTixReporter.handleThrowable(IntegrityFeature::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(ConfigParser::class.java, e)
                    }

                }
            }
            3 -> {
                // This blocks until the flush call returns.
                AppEventQueue.flushAndWait(FlushReason.EAGER_FLUSHING_EVENT)
            }
            4 -> {
                AnalyticsUserIDStore.a()
            }
            5 -> {
                AppEventQueue.f()
            }
            6 -> {
                AppEventQueue.c()
            }
            7 -> {
                AppEventsLoggerImpl.Companion.a()
            }
            8 -> {
                UserDataStore.c()
            }
            9 -> {
                val iterator = HookRegistry.entries.iterator()
                while (iterator.hasNext()) {
                    throw FragmentHelper.unexpectedEntry(iterator)
                }
            }
            10 -> {
                if (!FensaTixReporter.isCrashing(SuggestedEventsManager::class.java)) {
                    try {
                        // The flag is set before initialize, so a later run with mode 10 finds it
                        // true and skips initialization.
                        val enabled = SuggestedEventsManager.enabled
                        if (!enabled.get()) {
                            enabled.set(true)
                            SuggestedEventsManager.instance.initialize()
                        }
                        return
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(SuggestedEventsManager::class.java, e)
                        return
                    }

                }
            }
            11 -> {
                if (!FensaTixReporter.isCrashing(ProcessMonitor::class.java)) {
                    try {
                        val context = FacebookSdk.getApplicationContext()
                        // "activity" is the system service name for ActivityManager, which is why
                        // the cast is valid.
                        val serviceName = "activity"
                        val activityManager = context.getSystemService(serviceName) as ActivityManager
                        ProcessMonitor.check(activityManager)
                        return
                    } catch (e: Exception) {
                        return
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(ProcessMonitor::class.java, e)
                        return
                    }

                }
            }
            12 -> {
                if (!FensaTixReporter.isCrashing(RuleIndexer::class.java)) {
                    try {
                        val ctx = FacebookSdk.getApplicationContext()
                        // When tracking is limited, nothing here runs and RuleIndexer.enabled
                        // keeps whatever value it had.
                        if (!AttributionIdentifiers.Companion.isTrackingLimited(ctx)) {
                            val indexer = RuleIndexer.instance
                            // Failures in the rule refresh are reported against the indexer
                            // instance, and control still reaches the enabled flag below.
                            if (!FensaTixReporter.isCrashing(indexer)) {
                                try {
                                    val settings =
                                        FetchedAppSettingsManager.queryAppSettings(
                                            FacebookSdk.getApplicationId(),
                                            false
                                        )
                                    if (settings != null) {
                                        val rawAamRules = settings.rawAamRules
                                        if (rawAamRules != null) {
                                            try {
                                                // The rule collection is cleared before the JSON is
                                                // parsed. Malformed rawAamRules throws a
                                                // JSONException that is swallowed and leaves the
                                                // collection empty, not holding the old rules.
                                                val rules = MetadataRules.rules()
                                                rules.clear()
                                                RuleParser.parse(JSONObject(rawAamRules))
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    FensaTixReporter.handleThrowable(indexer, e)
                                }
                            }
                            // The indexer is enabled even when settings or rawAamRules are null or
                            // parsing failed, as long as tracking is not limited.
                            RuleIndexer.enabled = true
                        }
                        return
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(RuleIndexer::class.java, e)
                        return
                    }
                }
            }
            13 -> {
                AlarmManagerSchedulerBroadcastReceiver.a
            }
            14 -> {
                val ctx2 = FacebookSdk.getApplicationContext()
                // Current in-app purchases are tried first, and purchase history is only consulted
                // when that list is empty.
                var purchases: ArrayList<*>? = PurchaseFetcher.fetchInAppPurchases(ctx2, PurchaseLogger.billingService)
                if (purchases!!.isEmpty()) {
                    val service = PurchaseLogger.billingService
                    var history: ArrayList<*>? = null
                    if (!FensaTixReporter.isCrashing(PurchaseFetcher::class.java)) {
                        try {
                            val empty = ArrayList<Any?>()
                            if (service != null) {
                                val fetcher = PurchaseFetcher.instance
                                // History is fetched only when a billing service exists and both
                                // the service interface and its getPurchaseHistory method can be
                                // found. Otherwise an empty list is used.
                                val serviceClass = fetcher.findClass(ctx2, "com.android.vending.billing.IInAppBillingService")
                                if (serviceClass != null && fetcher.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    history = fetcher.toPurchaseList(fetcher.fetchPurchaseHistory(ctx2, service))
                                } else {
                                    history = empty
                                }
                            } else {
                                history = empty
                            }
                        } catch (e: Throwable) {
                            // After a failure, or when the guard skips the block, history stays
                            // null, and that null is what gets passed to logPurchases.
                            FensaTixReporter.handleThrowable(PurchaseFetcher::class.java, e)
                        }

                    }
                    purchases = history
                }
                // The false flag marks this as a purchase log, in contrast to the subscription log
                // in mode 15.
                PurchaseLogger.logPurchases(ctx2, purchases, false)
            }
            15 -> {
                val ctx2 = FacebookSdk.getApplicationContext()
                // In-app purchases are logged first, and then subscriptions of type "subs" are
                // logged with the flag set to true.
                val purchases = PurchaseFetcher.fetchInAppPurchases(ctx2, PurchaseLogger.billingService)
                PurchaseLogger.logPurchases(ctx2, purchases, false)
                val service = PurchaseLogger.billingService
                var subscriptions: ArrayList<*>? = null
                if (!FensaTixReporter.isCrashing(PurchaseFetcher::class.java)) {
                    try {
                        val type = "subs"
                        val fetcher = PurchaseFetcher.instance
                        subscriptions = fetcher.toPurchaseList(fetcher.fetchPurchasesOfType(ctx2, service, type))
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(PurchaseFetcher::class.java, e)
                    }

                }
                // subscriptions is null if the crash guard skipped the fetch or the fetch threw.
                PurchaseLogger.logPurchases(ctx2, subscriptions, true)
            }
            16 -> {
                InAppPurchaseManager.startTracking()
            }
            else -> {
                // A session is restored only when none is currently held, so an existing session
                // is never overwritten.
                if (SessionStore.current == null) {
                    val openedByApplinkKey = "com.facebook.appevents.SourceApplicationInfo.openedByApplink"
                    val defaultCount = 0
                    val dp = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    val startTime = dp.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val endTime = dp.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val sessionId = dp.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var session: SessionInfo? = null
                    // Restoring needs both timestamps to be non-zero and a stored id. Otherwise
                    // session stays null and the store keeps null.
                    if (startTime != 0L && endTime != 0L) {
                        if (sessionId != null) {
                            val holder = SessionInfo(startTime, endTime)
                            // A missing interruption count restores as 0.
                            val interruptionCount = dp.getInt("com.facebook.appevents.SessionInfo.interruptionCount", defaultCount)
                            holder.interruptionCount = interruptionCount
                            var sourceInfo: AppLinkClassification? = null
                            val appPrefs = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                            // Source info is attached only when a calling package was saved, and
                            // openedByApplink defaults to false.
                            if (appPrefs.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                val callingPackage =
                                    appPrefs.getString(
                                        "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                        null
                                    )
                                val openedByApplink = appPrefs.getBoolean(openedByApplinkKey, false)
                                sourceInfo = AppLinkClassification(2, callingPackage, openedByApplink)
                            }
                            holder.sourceInfo = sourceInfo
                            // restoredAt records the time of restoring, not any stored time.
                            holder.restoredAt = System.currentTimeMillis()
                            // UUID.fromString throws IllegalArgumentException for a malformed
                            // stored id. Nothing here catches it, so run exits and
                            // SessionStore.current stays null.
                            val uuid = UUID.fromString(sessionId)
                            holder.sessionId = uuid
                            session = holder
                        }
                    }
                    SessionStore.current = session
                }
            }

        }
    }
}
