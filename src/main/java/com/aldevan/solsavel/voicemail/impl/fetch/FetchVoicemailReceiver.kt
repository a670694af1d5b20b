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
import android.util.Base64
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import voicemail.network.VoicemailNetworkCallback

/**
 * Fetches one voicemail's audio when the system asks for it (VoicemailContract.ACTION_FETCH_VOICEMAIL
 * on the voicemail's uri): reads the message's uid (source data) and phone account from the row,
 * asks for a network (VoicemailNetworkCallback) and, once one is there, downloads the message over
 * IMAP from the carrier's server and writes its audio part into the row. The server and login come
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
        val callback = VoicemailNetworkCallback(this, this.context, phoneAccountHandle)
        networkCallback = callback
        callback.requestNetwork()
    }

    /** Downloads the message over [network] and stores its audio; false when it could not be had. */
    fun fetchVoicemail(network: Network): Boolean {
        val context = context ?: return false
        val uri = uri ?: return false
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
                val message = command(input, out, "f3 UID FETCH $uid BODY.PEEK[]") ?: return false
                command(input, out, "f4 LOGOUT")
                val audio = audioPart(message) ?: return false
                context.contentResolver.openOutputStream(uri)?.use { it.write(audio.second) } ?: return false
                val values = ContentValues()
                values.put(Voicemails.HAS_CONTENT, 1)
                values.put(Voicemails.MIME_TYPE, audio.first)
                context.contentResolver.update(uri, values, null, null)
                return true
            }
        } catch (e: IOException) {
            return false
        }
    }

    /** Sends one tagged command; returns the literal the server sent with it ("" if none), null when refused. */
    private fun command(input: BufferedReader, out: OutputStream, line: String): String? {
        val tag = line.substringBefore(' ')
        out.write("$line\r\n".toByteArray(StandardCharsets.US_ASCII))
        out.flush()
        val literal = StringBuilder()
        while (true) {
            val reply = input.readLine() ?: return null
            if (reply.startsWith("$tag ")) return if (reply.startsWith("$tag OK")) literal.toString() else null
            val size = Regex("\\{(\\d+)\\}$").find(reply)?.groupValues?.get(1)?.toInt() ?: continue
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

    /** The first audio part of a MIME message: its content type and decoded bytes. */
    private fun audioPart(message: String): Pair<String, ByteArray>? {
        val boundary = Regex("boundary=\"?([^\";\r\n]+)\"?", RegexOption.IGNORE_CASE).find(message)?.groupValues?.get(1)
        val parts = if (boundary != null) message.split("--$boundary") else listOf(message)
        for (part in parts) {
            val split = Regex("\r?\n\r?\n").find(part) ?: continue
            val headers = part.substring(0, split.range.first)
            val type = Regex("content-type:\\s*(audio/[^;\\s]+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1) ?: continue
            val body = part.substring(split.range.last + 1)
            val base64 = headers.contains(Regex("content-transfer-encoding:\\s*base64", RegexOption.IGNORE_CASE))
            val bytes = if (base64) Base64.decode(body.trim(), Base64.DEFAULT) else body.toByteArray(StandardCharsets.ISO_8859_1)
            return Pair(type, bytes)
        }
        return null
    }
}
