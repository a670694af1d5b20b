/*
 * Shows the block dialog for a number and posts spam reports. A report cleans the number and
 * encrypts it with AES under a key hashed from a fixed prefix and the current time. It then posts
 * the result as Base64 in a JSON event through Repositories, together with the block status and
 * the same timestamp.
 */
package app.missedcall;

import android.content.Context;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.remote.Repositories;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import spamdialog.SettingsItem;
import app.blocking.ReportSender;
import voicemail.util.VoicemailUtils;

public final class SpamReportHelper implements BlockDialogHost {
  public final Context context;
  public final FragmentManager fragmentManager;
  public final CallLogAdapter fragment;
  public final ReportSender reportService;

  public SpamReportHelper(FragmentActivity context, FragmentManager fragmentManager,
      CallLogAdapter fragment, ReportSender reportService) {
    this.context = context;
    this.fragmentManager = fragmentManager;
    this.fragment = fragment;
    this.reportService = reportService;
  }

  /**
   * title becomes the number the dialog displays, while message and str become the number and
   * status that the listener reports.
   */
  public final void showBlockDialog(String title, String message,
      int n2, String str, int n3) {
    VoicemailUtils.getCache(context).getClass();
    BlockReportSpamListener listener =
        new BlockReportSpamListener(this, message, str, n2, n3);
    SettingsItem dialogFragment = new SettingsItem();
    dialogFragment.displayNumber = title;
    dialogFragment.positiveListener = listener;
    dialogFragment.dismissListener = null;
    dialogFragment.isSpamEnabled = true;
    dialogFragment.show(fragmentManager, "BlockDialog");
  }

  /**
   * The call log's "not spam" action (app.gpu.GpuListenerAdapter kind 7): the number is reported
   * with the "unblock" status, as the post-call screen does.
   */
  public final void reportNotSpam(String displayNumber, String number, int callType,
      String countryIso, int sourceType) {
    sendSpamReport(this, number, "unblock");
  }

  public static void sendSpamReport(SpamReportHelper helper, String phone, String blockStatus) {
    try {
      long millis = System.currentTimeMillis();
      // The same millis value is also sent as t in the payload.
      String key = "KEY_PREFIX_PLACEHOLDER" + String.valueOf(millis);

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(key.getBytes(StandardCharsets.UTF_8));
      byte[] keyBytes = digest.digest();
      byte[] aesKeyData = new byte[32];
      // A SHA-256 digest is 32 bytes, so the whole hash becomes a 256-bit AES key.
      System.arraycopy(keyBytes, 0, aesKeyData, 0, aesKeyData.length);
      SecretKeySpec aesKey = new SecretKeySpec(aesKeyData, "AES");

      // Strips whitespace, hyphens and parentheses, so "(555) 123-4567" becomes "5551234567".
      String cleanNumber = phone.replaceAll("[\\s\\-()]", "");

      byte[] iv = new byte[16];
      IvParameterSpec ivSpec = new IvParameterSpec(iv);
      cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivSpec);
      byte[] encrypted = cipher.doFinal(cleanNumber.getBytes(StandardCharsets.UTF_8));

      // Base64.DEFAULT wraps its output with line breaks, and these are removed so the value is a
      // single line.
      String encryptedString = new String(Base64.encode(encrypted, Base64.DEFAULT), StandardCharsets.UTF_8).replace("\n", "");

      JSONObject payloadJson = new JSONObject();
      payloadJson.put("spam_name", "Other");
      payloadJson.put("spam_type", "Other");
      payloadJson.put("spam_organisation", "Other");
      payloadJson.put("block_status", blockStatus);
      payloadJson.put("q", encryptedString);
      payloadJson.put("t", millis);

      Repositories.Companion companion = Repositories.Companion;
      companion.getInstance().postApiEvent(helper.context.getApplicationContext(), "SpamReport", payloadJson);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
