/*
 * A LinearLayout that shows the action buttons after a call ends: save or edit the contact, call,
 * message, block and spam, all for one call's number. The init block inflates the call-options
 * layout and keeps the needed views in binding. bindOptions must be called with the call info
 * before the buttons work. It sets the save/edit label, attaches the click listeners, and starts a
 * background coroutine, cancelling any earlier one held in job. reportSpam encrypts the number and
 * posts a SpamReport event through Repositories, while startCall sends a built call intent down
 * one of three launch paths.
 */
package com.aldevan.solsavel.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.r_2

import app.ui.ClickDispatcher

import incall.ui.PrimaryCallInfo

import scroll.Analytics

import app.ui2.CallActionsClickListener
import app.ui2.PostCallClickListener
import app.ui2.VideoLoadCoroutine

import com.bumptech.glide.CallOptionsViews
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.calldetails.CallDetailsActivity

import app.call.VideoCallHandler

import app.dialer.LightbringerComponent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.regex.Pattern

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import app.logging.Loggers

import org.json.JSONObject

import app.blocking.ReportSender

import launch.ActivityLauncher

import app.dialer.Lightbringer as SettingsCache

import app.core.CountryCodeResolver

import app.events.EventType
import app.events.UiEvent

class CallActionsPostCall(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs)
{
    /**
     * Assigned once in init and not null after that. Members still reach it with safe calls and
     * cast each field to the widget type they expect.
     */
    val binding: CallOptionsViews?
    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the coroutine launched by the latest bindOptions. It is cancelled before the next one
     * starts, so at most one lookup started by this view is left running.
     */
    @JvmField
    var job: Job? = null
    /**
     * Stores the state passed to the last bindOptions, and stays 0 until then. bindOptions lets a
     * value of 0 show the Not Spam row even when the lookup holder is already filled.
     */
    var callState: Int = DEFAULT_STATE
    /**
     * Looked up from LightbringerComponent on every access, with nothing cached. startCall
     * compares its packageName against the call intent's package.
     */
    private val lightbringer: SettingsCache
        get() = LightbringerComponent.get(context).lightbringer

    companion object{
        /**
         * Besides being the initial callState, this 0 is used in reportSpam as the arraycopy
         * target offset and as the Base64 flags value.
         */
        const val DEFAULT_STATE = 0

        /**
         * Builds an intent for info's number, or for null when info is null, after clearing the
         * handler's payload. It launches the intent through the first matching case. If the
         * package equals lightbringer's, it uses request code 3 and shows a toast when no activity
         * exists. If the component is CallDetailsActivity, it logs OPEN_CALL_DETAIL and uses
         * request code 4. Otherwise it goes through ActivityLauncher. The first two cases cast
         * view.context to Activity, so a non-Activity context throws ClassCastException there.
         */
        fun startCall(info: PrimaryCallInfo?, view: CallActionsPostCall): Unit{
            val phoneNumber = info?.number
            val videoCallHandler = VideoCallHandler(phoneNumber, 8)
            val callIntent = videoCallHandler.apply {
                payload = null
            }.buildCallIntent()
            val pkg = callIntent.getPackage()
            if (pkg != null && pkg == view.lightbringer.packageName) {
                try {
                    (view.context as Activity).startActivityForResult(callIntent,
                        3)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(view.context, R.string.activity_not_available, Toast.LENGTH_SHORT)
                        .show()
                }
                return
            }
            if (callIntent.component != null && callIntent.component!!.className == CallDetailsActivity::class.java.name) {
                Analytics.log(UiEvent.OPEN_CALL_DETAIL)
                (view.context as Activity)
                    .startActivityForResult(callIntent, 4)
                return
            }
            if (Intent.ACTION_CALL == callIntent.action) {
                // An intent without the video-state extra reads as -1, so only an explicit
                // bidirectional video request logs the extra event before the launch.
                if (callIntent.getIntExtra(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, -1) == VideoProfile.STATE_BIDIRECTIONAL) {
                    Loggers.get(view.context)
                        .logEvent(
                            EventType.UNKNOWN_AOSP_EVENT_TYPE,
                        )
                }
            }
            ActivityLauncher.startActivity(view.context, callIntent)
            return
        }
        /**
         * Writes str and drawableRes into the binding's text and image views. With a null binding,
         * the safe calls make this a no-op.
         */
        @JvmStatic
        fun setLabelAndIcon(view: CallActionsPostCall,str:String?,drawableRes:Int){
            (view.binding?.b as TextView?)?.text =str
            (view.binding?.j as ImageView?)?.setImageResource(drawableRes)
        }
    }

    init {

        // Inflating with this as parent but attachToRoot false gives the root layout params from
        // this LinearLayout; addView then attaches it explicitly.
        val view = LayoutInflater.from(getContext()).inflate(
            R.layout.template_call_options,
            this,
            false
        )
        addView(view)
        // Each lookup below throws NullPointerException with the resource name when its ID is
        // absent, so a layout missing any of these fails at construction, not later on a click.
        val call_action_AddContacts =
            (view.findViewById(R.id.call_action_AddContacts) as TextView?)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                    R.id.call_action_AddContacts)}")
        val call_action_block = (view.findViewById(R.id.call_action_block) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.call_action_block)}")
        val call_action_sms = (view.findViewById(R.id.call_action_sms) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.call_action_sms)}")
        val call_action_spam = (view.findViewById(R.id.call_action_spam) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.call_action_spam)}")
        val call_action_text = (view.findViewById(R.id.call_action_text) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.call_action_text)}")
        val constraintBlock =
            (view.findViewById(R.id.constraintBlock) as ConstraintLayout?)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                    R.id.constraintBlock)}")
        val constraintCall = (view.findViewById(R.id.constraintCall) as ConstraintLayout?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.constraintCall)}")
        val constraintMessage =
            (view.findViewById(R.id.constraintMessage) as ConstraintLayout?)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                    R.id.constraintMessage)}")
        val constraintSave = (view.findViewById(R.id.constraintSave) as ConstraintLayout?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.constraintSave)}")
        val constraintSpam = (view.findViewById(R.id.constraintSpam) as ConstraintLayout?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.constraintSpam)}")
        val imgAddContacts = (view.findViewById(R.id.imgAddContacts) as ImageView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.imgAddContacts)}")
        val imgCall = (view.findViewById(R.id.imgCall) as ImageView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.imgCall)}")
        val imgMessage = (view.findViewById(R.id.imgMessage) as ImageView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.imgMessage)}")
        val imgSpam = (view.findViewById(R.id.imgSpam) as ImageView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.imgSpam)}")
        val imgblock = (view.findViewById(R.id.imgblock) as ImageView?)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.imgblock)}")
        // The argument order decides which CallOptionsViews field holds each view, and the casts
        // in bindOptions and setLabelAndIcon depend on that order.
        val callOptionsBinding = CallOptionsViews(
            call_action_AddContacts,
            call_action_block,
            call_action_spam,
            constraintBlock,
            constraintCall,
            constraintMessage,
            constraintSave,
            constraintSpam,
            imgAddContacts,
            imgblock)
        binding = callOptionsBinding
    }


    /**
     * Strips whitespace, hyphens and parentheses from the number, so "(555) 123-4567" becomes
     * "5551234567". It then AES/CBC encrypts the result and posts it as q with fixed category
     * fields. The same millisecond value s goes into both the key text and the field t. Any
     * exception, including a null str failing at the non-null assertion, is caught and printed,
     * and nothing is posted.
     */
    fun reportSpam(str:String?) {
        try {
            val s = System.currentTimeMillis()
            // The number is sent AES-encrypted with a key derived from the timestamp.
            val q: String = ("SPAM_REPORT_KEY_PLACEHOLDER"+s)
            val instance = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val instance1: MessageDigest = MessageDigest.getInstance("SHA-256")
            instance1.update(q.toByteArray(StandardCharsets.UTF_8))
            // A SHA-256 digest is exactly 32 bytes, so the copy takes all of it and yields a
            // 256-bit AES key.
            val digest: ByteArray = instance1.digest()
            val bArr = ByteArray(32)
            System.arraycopy(digest, 0, bArr, DEFAULT_STATE, 32)
            val secretKeySpec = SecretKeySpec(bArr, "AES")
            val pattern: Pattern = Pattern.compile("[\\s\\-()]")
            val replaceAll: String = pattern.matcher(str!!).replaceAll("")
            // Mode 1 is Cipher.ENCRYPT_MODE, and the IV is a fresh 16-byte array, which matches
            // the AES block size.
            instance.init(1, secretKeySpec, IvParameterSpec(ByteArray(16)))
            val doFinal: ByteArray = instance.doFinal(replaceAll.toByteArray(StandardCharsets.UTF_8))
            // Base64 flag 0 (DEFAULT) wraps its output with newlines, so they are removed to keep
            // q a single unbroken string.
            val q2 = String(Base64.encode(doFinal, DEFAULT_STATE), StandardCharsets.UTF_8)
                .replace("\n", "")
            val jSONObject = JSONObject()
            jSONObject.put("spam_name", "Other")
            jSONObject.put("spam_type", "Other")
            jSONObject.put("spam_organisation", "Other")
            jSONObject.put("block_status", "unblock")
            jSONObject.put("q", q2)
            jSONObject.put("t", s)
            val instance2 = Repositories.getInstance()
            instance2.postApiEvent(
                context.applicationContext,
                "SpamReport",
                jSONObject
            )
            // The listener is assigned on the Repositories instance only after postApiEvent has
            // been called, and it replaces any listener set there before.
            instance2.successListener = r_2(this,
                8) as (Boolean) -> Unit
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Rebinds every button for one call and may be called again. Each call replaces the listeners,
     * cancels the previous lookup job and starts a new one.
     */
    fun bindOptions(
        primaryCallInfo: PrimaryCallInfo?,
        state: Int,
        spamCount: Int,
        breens: String?
    ){
        // Stored before the spam-row check below, which reads callState.
        callState = state
        binding?.also {
            // A null primaryCallInfo takes the Edit branch, the same as an existing contact.
            if(primaryCallInfo!=null&&primaryCallInfo.isNewContact){
               (it.i as ImageView).setImageResource(R.drawable.quantum_ic_person_add_white_24)
                (it.a as TextView?)?.setText("Save")
            }else{
                (it.i as ImageView).setImageResource(R.drawable.quantum_ic_edit_grey600_24)
                (it.a as TextView?)?.setText("Edit")
            }
            (it.e as ConstraintLayout).setOnClickListener(CallActionsClickListener(primaryCallInfo, this))
           (it.f as ConstraintLayout).setOnClickListener(CallActionsClickListener(this,primaryCallInfo,1))
            val countryCode = CountryCodeResolver.getCountryCode(context)
            val fragment = ReportSender(context)
            // This holder is shared by the launched coroutine and the PostCallClickListener, so
            // both see whatever value the coroutine puts into it.
            val disposableHolder = Ref.ObjectRef<Any?>()
            val videoLoadCoroutine = VideoLoadCoroutine(disposableHolder,fragment,primaryCallInfo,countryCode,this,null,0)
            // The old job is cancelled before the new launch, so results from an earlier bind
            // cannot compete with this one.
            job?.cancel()
            job = coroutineScope.launch(block = videoLoadCoroutine)
            (it.d as ConstraintLayout).setOnClickListener(
                PostCallClickListener(
                    this, disposableHolder, fragment, primaryCallInfo, countryCode
                )
            )
            // The spam row is shown only when spamCount is positive and either the holder is still
            // empty at this moment or callState is 0. For example, spamCount 3, callState 1 and an
            // empty holder show it, while spamCount 0 never does. Otherwise its visibility is left
            // as it was.
            if(spamCount>0&&(disposableHolder.element==null||callState==0)){
                (it.h as ConstraintLayout?)?.visibility = View.VISIBLE
                (it.c as TextView?)?.setText("Not Spam")
            }
            (it.h as ConstraintLayout).setOnClickListener(CallActionsClickListener(this,primaryCallInfo,2))
            (it.g as ConstraintLayout).setOnClickListener(ClickDispatcher(this,primaryCallInfo,breens,5))
        }

    }
    /** The spam lookup's answer (AdResponseHandler): bindOptions, with a missing count read as none. */
    fun bindSpamInfo(primaryCallInfo: PrimaryCallInfo?, blocked: Int?, spamCount: Int?, name: String?) =
        bindOptions(primaryCallInfo, blocked ?: DEFAULT_STATE, spamCount ?: 0, name)

    /**
     * Sets the binding's text view to text. With a null binding nothing happens.
     */
    fun setUnBlockText(text: String){
        (binding?.b as TextView?)?.let {
            it.text = text
        }
    }


}
