package app.actions2

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.ContactsContract
import com.aldevan.solsavel.ringtone.R

/**
 * What a caller-info query found for one number (CallerInfoQueryHandler builds it): the contact's
 * name and number, or the fixed entries for an emergency or voicemail number.
 */
class CallerInfo {
    @JvmField var name: String? = null
    @JvmField var phoneNumber: String? = null
    @JvmField var normalizedNumber: String? = null
    @JvmField var photoResource: Int = 0
    @JvmField var isEmergencyNumber: Boolean = false
    /** True when the number belongs to a contact. */
    @JvmField var isContact: Boolean = false
    /** True when the lookup found a row (or the entry is a fixed one). */
    @JvmField var hasResult: Boolean = false

    /** The voicemail entry (query type 4): its label stands for the name. */
    fun populateDefaults(context: Context) {
        name = context.getString(R.string.type_voicemail)
        hasResult = true
    }

    override fun toString(): String =
        "CallerInfo(name=$name, number=$phoneNumber, contact=$isContact, emergency=$isEmergencyNumber)"

    companion object {
        /** Reads the first row of a contacts lookup; an empty or null cursor gives an entry with nothing found. */
        @JvmStatic
        fun getCallerInfo(context: Context, uri: Uri?, cursor: Cursor?): CallerInfo {
            val info = CallerInfo()
            if (cursor != null && cursor.moveToFirst()) {
                info.name = column(cursor, ContactsContract.PhoneLookup.DISPLAY_NAME)
                info.phoneNumber = column(cursor, ContactsContract.PhoneLookup.NUMBER)
                info.normalizedNumber = column(cursor, ContactsContract.PhoneLookup.NORMALIZED_NUMBER)
                info.isContact = true
                info.hasResult = true
            }
            return info
        }

        private fun column(cursor: Cursor, name: String): String? {
            val index = cursor.getColumnIndex(name)
            return if (index >= 0) cursor.getString(index) else null
        }
    }
}

/** A caller-info query that cannot run: no context or uri, or the query was already released. */
class CallerInfoException(message: String) : RuntimeException(message)

/**
 * The worker thread of CallerInfoQueryHandler: it runs each query, lets the handler build the
 * caller info from the cursor (updateData2), and then sends the reply, so onQueryComplete follows
 * on the handler's own thread.
 */
class SaveTask(private val owner: CallerInfoQueryHandler, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val args = msg.obj ?: return
        val uri = field(args, "uri") as Uri?
        val cookie = field(args, "cookie")
        var cursor: Cursor? = null
        try {
            val context = owner.context
            if (context != null && uri != null) {
                @Suppress("UNCHECKED_CAST")
                cursor = context.contentResolver.query(
                    uri, field(args, "projection") as Array<String>?, field(args, "selection") as String?,
                    field(args, "selectionArgs") as Array<String>?, field(args, "orderBy") as String?
                )
            }
        } catch (e: Exception) {
            cursor = null
        }
        if (cookie is CallerInfoToken) {
            owner.updateData2(msg.what, cookie, cursor)
        }
        val reply = (field(args, "handler") as Handler?)?.obtainMessage(msg.what) ?: return
        reply.obj = args
        reply.arg1 = msg.arg1
        reply.sendToTarget()
    }

    // AsyncQueryHandler's WorkerArgs are visible to its subclasses only, so their fields are read by name.
    private fun field(args: Any, name: String): Any? =
        try {
            val f = args.javaClass.getDeclaredField(name)
            f.isAccessible = true
            f.get(args)
        } catch (e: ReflectiveOperationException) {
            null
        }
}

/**
 * One contact lookup's result for a call (ContactLookupListener receives it): the contact's photo,
 * once loaded, and the lookup result recorded on the call's log state.
 */
class DialerFragment {
    @JvmField var photo: Drawable? = null
    @JvmField var contactLookupResult: Int = 0
}

/** Told when a call's contact lookup completes, and again when a later update (a photo) arrives. */
interface ContactInfoCallback {
    fun onContactInfoComplete(callId: String?, info: DialerFragment)
    fun onContactInfoUpdate(callId: String, info: DialerFragment)
}
