package com.aldevan.solsavel.voicemail.impl.fetch

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Network
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.VoicemailContract
import android.provider.VoicemailContract.Voicemails
import android.telecom.PhoneAccountHandle
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import voicemail.network.VoicemailNetworkCallback
import account.MailAccount
import app.holder2.PresenterRef
import app.media3.DelegatingHandler
import imap.ImapMessage
import mailapi.Body
import mime.MimeBodyPart
import mime.MimeMultipart

/**
 * Fetches one voicemail's audio when the system asks for it (VoicemailContract.ACTION_FETCH_VOICEMAIL
 * on the voicemail's uri): reads the message's uid (source data) and phone account from the row,
 * asks for a network (VoicemailNetworkCallback) and, once one is there, downloads the message over
 * IMAP from the carrier's server and writes its audio part into the row. A sync
 * (VoicemailContract.ACTION_SYNC_VOICEMAIL for a phone account) lists the mailbox the same way and
 * saves each voicemail the voicemail provider does not hold yet. The server and login come
 * from the settings activation stored ("vvm_server_host"/"vvm_server_port"/"vvm_username"/
 * "vvm_password", suffixed with the account id, as PinChangeRequest reads them).
 */
class FetchVoicemailReceiver : BroadcastReceiver() {
    @JvmField var context: Context? = null
    @JvmField var uri: Uri? = null
    @JvmField var uid: String? = null
    @JvmField var phoneAccountHandle: PhoneAccountHandle? = null
    @JvmField var networkCallback: VoicemailNetworkCallback? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == VoicemailContract.ACTION_SYNC_VOICEMAIL) {
            // A sync (activation, a new-message SMS, the Sync button) lists the mailbox: no row, no uid.
            this.context = context.applicationContext
            phoneAccountHandle = intent.getParcelableExtra(VoicemailContract.EXTRA_PHONE_ACCOUNT_HANDLE)
            requestNetwork()
            return
        }
        if (intent.action != VoicemailContract.ACTION_FETCH_VOICEMAIL) return
        val uri = intent.data ?: return
        this.context = context.applicationContext
        this.uri = uri
        val projection = arrayOf(Voicemails.SOURCE_DATA, Voicemails.PHONE_ACCOUNT_COMPONENT_NAME, Voicemails.PHONE_ACCOUNT_ID)
        context.contentResolver.query(uri, projection, null, null, null)?.use { c ->
            if (!c.moveToFirst()) return
            uid = c.getString(0)
            val component = c.getString(1)?.let { ComponentName.unflattenFromString(it) }
            val id = c.getString(2)
            if (component != null && id != null) phoneAccountHandle = PhoneAccountHandle(component, id)
        }
        if (uid == null) return
        requestNetwork()
    }

    private fun requestNetwork() {
        val callback = VoicemailNetworkCallback(this, this.context, phoneAccountHandle)
        networkCallback = callback
        callback.requestNetwork()
    }

    /**
     * Downloads the message over [network] and stores its audio, or on a sync lists the mailbox and
     * saves each voicemail not held yet; false when it could not be had.
     */
    fun fetchVoicemail(network: Network): Boolean {
        val context = context ?: return false
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val suffix = phoneAccountHandle?.let { "_" + it.id } ?: ""
        val host = prefs.getString("vvm_server_host$suffix", null) ?: return false
        val user = prefs.getString("vvm_username$suffix", null) ?: return false
        val password = prefs.getString("vvm_password$suffix", null) ?: return false
        val port = prefs.getInt("vvm_server_port$suffix", 143)
        try {
            network.socketFactory.createSocket(host, port).use { socket ->
                // ISO-8859-1 keeps one char per byte, so an IMAP literal's byte count can be read as chars.
                val input = BufferedReader(InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1))
                val out = socket.getOutputStream()
                input.readLine()
                if (command(input, out, "f1 LOGIN $user $password") == null) return false
                if (command(input, out, "f2 SELECT INBOX") == null) return false
                val uri = uri
                val done = if (uri == null) sync(input, out) else {
                    val message = command(input, out, "f3 UID FETCH $uid BODY.PEEK[]")
                    message != null && save(uri, uid ?: "", message)
                }
                command(input, out, "f4 LOGOUT")
                return done
            }
        } catch (e: IOException) {
            return false
        }
    }

    /** Lists the mailbox's uids and saves each voicemail that the voicemail provider does not hold yet. */
    private fun sync(input: BufferedReader, out: OutputStream): Boolean {
        val context = context ?: return false
        val lines = ArrayList<String>()
        command(input, out, "f5 UID SEARCH ALL", lines) ?: return false
        val uids = lines.filter { it.startsWith("* SEARCH") }.flatMap { it.substring(8).trim().split(' ') }.filter { it.isNotEmpty() }
        val source = Voicemails.buildSourceUri(context.packageName)
        for (uid in uids) {
            val held = context.contentResolver.query(source, arrayOf(Voicemails._ID), Voicemails.SOURCE_DATA + "=?", arrayOf(uid), null)
                ?.use { it.count > 0 } ?: false
            if (held) continue
            val message = command(input, out, "f6 UID FETCH $uid BODY.PEEK[]") ?: return false
            val values = ContentValues()
            values.put(Voicemails.NUMBER, header(message, "From") ?: "")
            val date = header(message, "Date")?.let { runCatching { SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(it)?.time }.getOrNull() }
            values.put(Voicemails.DATE, date ?: System.currentTimeMillis())
            values.put(Voicemails.SOURCE_DATA, uid)
            phoneAccountHandle?.let {
                values.put(Voicemails.PHONE_ACCOUNT_COMPONENT_NAME, it.componentName.flattenToString())
                values.put(Voicemails.PHONE_ACCOUNT_ID, it.id)
            }
            val row = context.contentResolver.insert(source, values) ?: return false
            if (!save(row, uid, message)) return false
        }
        return true
    }

    /** Writes the audio of the message [uid] into the voicemail row [uri]. */
    private fun save(uri: Uri, uid: String, message: String): Boolean {
        val context = context ?: return false
        val audio = audioPart(uid, message) ?: return false
        context.contentResolver.openOutputStream(uri)?.use { it.write(audio.data) } ?: return false
        val values = ContentValues()
        values.put(Voicemails.HAS_CONTENT, 1)
        values.put(Voicemails.MIME_TYPE, audio.mimeType)
        context.contentResolver.update(uri, values, null, null)
        return true
    }

    /** A top-level header of the message, or null. */
    private fun header(message: String, name: String): String? =
        Regex("^$name:\\s*(.+?)\r?$", setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE)).find(message)?.groupValues?.get(1)

    /**
     * Sends one tagged command; returns the literal the server sent with it ("" if none), null when
     * refused. The untagged lines without a literal go to [untagged].
     */
    private fun command(input: BufferedReader, out: OutputStream, line: String, untagged: MutableList<String>? = null): String? {
        val tag = line.substringBefore(' ')
        out.write("$line\r\n".toByteArray(StandardCharsets.US_ASCII))
        out.flush()
        val literal = StringBuilder()
        while (true) {
            val reply = input.readLine() ?: return null
            if (reply.startsWith("$tag ")) return if (reply.startsWith("$tag OK")) literal.toString() else null
            val size = Regex("\\{(\\d+)\\}$").find(reply)?.groupValues?.get(1)?.toInt()
            if (size == null) {
                untagged?.add(reply)
                continue
            }
            val buffer = CharArray(size)
            var read = 0
            while (read < size) {
                val n = input.read(buffer, read, size - read)
                if (n < 0) return null
                read += n
            }
            literal.append(buffer)
        }
    }

    /**
     * The message's audio attachment (its type and decoded bytes): the message's MIME parts go to
     * the IMAP helper (DelegatingHandler for a MailAccount), which picks the audio part.
     */
    private fun audioPart(uid: String, message: String): PresenterRef? {
        val boundary = Regex("boundary=\"?([^\";\r\n]+)\"?", RegexOption.IGNORE_CASE).find(message)?.groupValues?.get(1)
        val parts = if (boundary != null) message.split("--$boundary") else listOf(message)
        val body = MimeMultipart()
        for (part in parts) {
            val split = Regex("\r?\n\r?\n").find(part) ?: continue
            val type = Regex("content-type:\\s*([^\r\n]+)", RegexOption.IGNORE_CASE).find(part.substring(0, split.range.first))?.groupValues?.get(1) ?: continue
            val content = part.substring(split.range.last + 1).toByteArray(StandardCharsets.ISO_8859_1)
            // Flushed: the helper reads what was written from under its buffered stream.
            body.parts.add(MimeBodyPart(type, Body { it.write(content); it.flush() }))
        }
        val imapMessage = ImapMessage(uid)
        imapMessage.body = body
        val helper = DelegatingHandler(MailAccount(phoneAccountHandle?.id ?: ""))
        helper.loadMessageBody(imapMessage)
        return helper.delegate as PresenterRef?
    }
}
