/*
 * Groups independent static helpers: voicemail status messages with their actions, task intents, a
 * shared config cache, URI and name string helpers, Kotlin metadata enum conversions, reading a
 * zip end record, ASM boxing and label helpers, animator timing, and View alpha and flag access
 * through fallbacks or reflection. The methods share no state except three things: the lazily
 * created cache, the alphaCompat flag used by both alpha methods, and the one-time lookup of the
 * view flags field. SwitchMaps turns enum ordinals into the case numbers that
 * toDescriptorVisibility and toModalityCode switch on.
 */
package voicemail.util;

import prefs.ArchivePromoPrefs;

import app.config.ConfigCache;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telecom.PhoneAccountHandle;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import app.callback.CallbackAdapter;
import app.call.VideoCallHandler;
import app.holder2.ContextHolder;
import app.telecom2.PhoneAccountSupport;

import app.analytics.EventLogger;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.voicemail.impl.scheduling.TaskReceiver;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import archive.TurnArchiveOnAction;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility;

import org.objectweb.asm.Type;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Label;

import promo.DismissPromoAction;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipException;

import request.RequestContext;

import kotlin.collections.CollectionsKt;

import status.AirplaneModeAction;
import app.voicemail.Action;
import status.SyncAction;
import app.call.VideoCallHandler;
import app.voicemail.VoicemailStatus;

import app.logging.Loggers;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

import kotlin.text.StringsKt;

import androidx.appcompat.widget.ResourceManagerInternal;

import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion;

import videolist.SelectionViewModel;

import app.events.EventType;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Log2;


public abstract class VoicemailUtils {

  /**
   * Created by the first getCache call and returned by every later one.
   */
  public static ConfigCache cache;
  /**
   * Starts true and is cleared for good the first time either alpha method catches
   * NoSuchMethodError.
   */
  public static boolean alphaCompat = true;
  public static Field viewFlagsField = null;
  /**
   * Makes the reflective lookup in setViewFlagsCompat run only once, even when it found nothing.
   */
  public static boolean viewFlagsFieldLoaded = false;

  /**
   * Null-tolerant equality: two nulls match, one null never matches, and otherwise Uri.equals
   * decides.
   */
  public static boolean urisEqual(Uri lhs, Uri rhs) {
    if (lhs == null && rhs == null) {
      return true;
    } else if (lhs == null || rhs == null) {
      return false;
    } else {
      return lhs.equals(rhs);
    }
  }

  /**
   * Builds the message and actions for a voicemail status by testing rules in a fixed order and
   * returning the first match, or null when none applies.
   */
  public static VideoCallHandler createErrorMessage(
          Context context,
          VoicemailStatus status,
          RequestContext requestContext) {
    int activateStatus = status.activateStatus;
    // The holder gets the first chance to build a message, and any non-null result wins over every
    // check below.
    ContextHolder contextHolder = new ContextHolder(context, status, requestContext);
    VideoCallHandler result = contextHolder.create();
    if (result != null) {
      return result;
    }
    int networkStatus = status.networkStatus;
    int serverStatus = status.serverStatus;
    // Quota matters only when all three statuses are 0. This block returns on every path, so the
    // checks after it never see the all-zero case.
    if (0 == activateStatus && 0 == networkStatus && 0 == serverStatus) {
      int quotaOccupied = status.quotaOccupied;
      int quotaTotal = status.quotaTotal;
      // A -1 in either quota field yields no message at all.
      if (quotaOccupied == -1 || quotaTotal == -1) {
        EventLogger loggers = Loggers.getLogger(context);
        EventType unknownEvent = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        loggers.getClass();
        return null;
      }

      // Float division decides the level. For example, 80 of 100 returns null, 95 of 100 gives
      // 0.95 and the near-full branch, and 99 of 100 gives 0.99, which counts as full.
      float occupiedPercentage = (float) quotaOccupied / quotaTotal;
      if (occupiedPercentage < 0.9F) {
        return null;
      }

      boolean inboxFull = occupiedPercentage >= 0.99F;

      PhoneAccountHandle phoneAccountHandle = status.getPhoneAccountHandle();
      ArchivePromoPrefs promoPrefs =
              new ArchivePromoPrefs(
                      phoneAccountHandle, PreferenceManager.getDefaultSharedPreferences(context));
      PhoneAccountSupport phoneAccount = CallbackAdapter.from(context).phoneAccountSupport();
      // The archive promo is offered only when three conditions hold: the promo for this fullness
      // level was not dismissed, isAccountEnabled is false for the handle, and isEnabled is true.
      // The two levels read separate preference keys.
      boolean archiveAvailable =
              (inboxFull
                      ? !promoPrefs.getBoolean("voicemail_archive_promo_was_dismissed")
                      : !promoPrefs.getBoolean("voicemail_archive_almost_full_promo_was_dismissed"))
                      && !phoneAccount.isAccountEnabled(context, phoneAccountHandle)
                      && phoneAccount.isEnabled(context);
      // Without the promo, the user gets a plain full or near-full message with no actions.
      if (!archiveAvailable) {
        if (inboxFull) {
          EventLogger loggers = Loggers.getLogger(context);
          EventType archiveAvail = EventType.UNKNOWN_AOSP_EVENT_TYPE;
          loggers.getClass();
          String errorTitle = context.getString(R.string.voicemail_error_inbox_full_title);
          String errorMessage1 = context.getString(R.string.voicemail_error_inbox_full_message);
          return new VideoCallHandler(errorTitle, errorMessage1, new Action[0]);
        } else {
          EventLogger loggers = Loggers.getLogger(context);
          EventType archiveAvail = EventType.UNKNOWN_AOSP_EVENT_TYPE;
          loggers.getClass();
          String errorTitle = context.getString(R.string.voicemail_error_inbox_near_full_title);
          String errorMessage1 = context.getString(R.string.voicemail_error_inbox_near_full_message);
          return new VideoCallHandler(errorTitle, errorMessage1, new Action[0]);
        }
      }

      EventLogger loggers;
      EventType archiveAvailable2;
      EventType dismissPromo;
      String promoPrefsString;
      CharSequence errorMessage;
      String errorTitle;
      if (inboxFull) {
        loggers = Loggers.getLogger(context);
        archiveAvailable2 = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        loggers.getClass();
        errorTitle = context.getString(R.string.voicemail_error_inbox_full_turn_archive_on_title);
        errorMessage = context.getText(R.string.voicemail_error_inbox_full_turn_archive_on_message);
        // Replaces the placeholder event set a few lines above; only this value reaches
        // TurnArchiveOnAction.
        archiveAvailable2 = EventType.VVM_USER_ENABLED_ARCHIVE_FROM_VM_FULL_PROMO;
        dismissPromo = EventType.VVM_USER_DISMISSED_VM_FULL_PROMO;
        // The same key the availability check read for this level is handed to the dismiss action.
        promoPrefsString = "voicemail_archive_promo_was_dismissed";
      } else {
        loggers = Loggers.getLogger(context);
        archiveAvailable2 = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        loggers.getClass();
        errorTitle = context.getString(R.string.voicemail_error_inbox_almost_full_turn_archive_on_title);
        errorMessage = context.getText(R.string.voicemail_error_inbox_almost_full_turn_archive_on_message);
        archiveAvailable2 = EventType.VVM_USER_ENABLED_ARCHIVE_FROM_VM_ALMOST_FULL_PROMO;
        dismissPromo = EventType.VVM_USER_DISMISSED_VM_ALMOST_FULL_PROMO;
        promoPrefsString = "voicemail_archive_almost_full_promo_was_dismissed";
      }

      String actionEnableArchive =
              context.getString(R.string.voicemail_action_turn_archive_on);
      Action actionEnableArchiveObj =
              new Action(
                      actionEnableArchive,
                      new TurnArchiveOnAction(
                              context,
                              archiveAvailable2,
                              phoneAccount,
                              phoneAccountHandle,
                              status,
                              requestContext),
                      false);
      String actionDismiss = context.getString(R.string.voicemail_action_dimiss);
      Action actionDismissObj =
              new Action(
                      actionDismiss,
                      new DismissPromoAction(
                              context, dismissPromo, promoPrefs, promoPrefsString, requestContext),
                      false);

      // The turn-on action comes first and the dismiss action second.
      Action[] actions = new Action[]{actionEnableArchiveObj, actionDismissObj};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    }

    // Checked before the server and network branches, but it only matches when both of those
    // statuses are 0.
    if (3 == activateStatus &&
            networkStatus == 0 &&
            serverStatus == 0) {
      String errorTitle = context.getString(R.string.voicemail_error_activating_title);
      String errorMessage = context.getString(R.string.voicemail_error_activating_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action[] actions = new Action[]{action};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    }
    // Server status 1 is tested before activation status 4 and every network status, so it wins
    // when several are set at once.
    if (1 == serverStatus) {

      ArrayList<Action> actions = new ArrayList<>();
      boolean airplaneMode = status.airplaneMode;
      String errorTitle;
      String errorMessage;
      if (activateStatus == 0) {
        // With network status 2, only the cellular-required text is shown and no sync action is
        // added.
        if (2 == networkStatus) {
          errorTitle = context.getString(R.string.voicemail_error_no_signal_title);
          errorMessage = context.getString(R.string.voicemail_error_no_signal_cellular_required_message);
        } else {
          errorTitle = context.getString(R.string.voicemail_error_no_signal_title);
          errorMessage = airplaneMode
                  ? context.getString(R.string.voicemail_error_no_signal_airplane_mode_message)
                  : context.getString(R.string.voicemail_error_no_signal_message);
          String actionTitle = context.getString(R.string.voicemail_action_sync);
          actions.add(new Action(actionTitle, new SyncAction(context, status, 0), false));
        }
      } else {
        // When activation is not 0, airplane mode gets its own message and no retry action;
        // otherwise a retry action is added.
        errorTitle = context.getString(R.string.voicemail_error_not_activate_no_signal_title);
        if (airplaneMode) {
          errorMessage = context.getString(
                  R.string.voicemail_error_not_activate_no_signal_airplane_mode_message);
        } else {
          errorMessage = context.getString(R.string.voicemail_error_not_activate_no_signal_message);
          Action action = VideoCallHandler.createVoicemailRetryAction(context, status);
          actions.add(action);
        }
      }
      // The airplane-mode action always goes last. For example, activation 0, network 0 and
      // airplane mode on give the actions [sync, turn off airplane mode].
      if (airplaneMode) {
        String actionAirplaneMode = context.getString(R.string.voicemail_action_turn_off_airplane_mode);
        actions.add(new Action(actionAirplaneMode, new AirplaneModeAction(context, 0), false));
      }
      return new VideoCallHandler(errorTitle, errorMessage, actions);

    } else if (4 == activateStatus) {
      // Activation status 4 and network statuses 1 to 6 each pair their own title and message with
      // a call action followed by a retry action.
      String errorTitle = context.getString(R.string.voicemail_error_activation_failed_title);
      String errorMessage = context.getString(R.string.voicemail_error_activation_failed_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    } else if (1 == networkStatus) {
      String errorTitle = context.getString(R.string.voicemail_error_no_data_title);
      String errorMessage = context.getString(R.string.voicemail_error_no_data_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    } else if (2 == networkStatus) {
      String errorTitle = context.getString(R.string.voicemail_error_no_data_title);
      String errorMessage = context.getString(
              R.string.voicemail_error_no_data_cellular_required_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    } else if (3 == networkStatus) {
      String errorTitle = context.getString(R.string.voicemail_error_bad_config_title);
      String errorMessage = context.getString(R.string.voicemail_error_bad_config_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    } else if (4 == networkStatus) {
      String errorTitle = context.getString(R.string.voicemail_error_communication_title);
      String errorMessage = context.getString(R.string.voicemail_error_communication_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    } else if (5 == networkStatus) {
      String errorTitle = context.getString(R.string.voicemail_error_server_title);
      String errorMessage = context.getString(R.string.voicemail_error_server_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    } else if (6 == networkStatus) {
      String errorTitle = context.getString(R.string.voicemail_error_server_connection_title);
      String errorMessage = context.getString(R.string.voicemail_error_server_connection_message);
      Action action = VideoCallHandler.createVoicemailCallAction(context);
      Action actionRetry = VideoCallHandler.createVoicemailRetryAction(context, status);
      Action[] actions = new Action[]{action, actionRetry};
      return new VideoCallHandler(errorTitle, errorMessage, actions);
    }
    // Reached when no rule matches. For example, activation 0, network 0 and server 2 miss the
    // all-zero block, the server-1 branch and all later branches, so the status is logged and null
    // is returned.
    Log2.error("OmtpVoicemailMessageCreator.create", "Unhandled status: " + status);
    return null;
  }

  /**
   * Aims the intent at TaskReceiver inside this app's package. It carries the target class's name,
   * not the Class object, plus the phone account handle as extras.
   */
  public static Intent createTaskIntent(Context context, Class<?> classObject, PhoneAccountHandle phoneAccountHandle) {
    Intent intent = new Intent(context, TaskReceiver.class);
    intent.setPackage(context.getPackageName());
    intent.putExtra("extra_class_name", classObject.getName());
    intent.putExtra("extra_phone_account_handle", phoneAccountHandle);
    return intent;
  }

  /**
   * A null context throws NullPointerException even when the cache already exists. The cache is
   * made once with the argument 20 and then shared by every caller.
   */
  public static ConfigCache getCache(Context context) {
    Objects.requireNonNull(context);
    ConfigCache current = cache;
    if (current != null) {
      return current;
    }
    context.getApplicationContext();
    if (cache == null) {
      cache = new ConfigCache(20);
    }
    return cache;
  }

  /**
   * Delegates to the AppCompat resource manager singleton.
   */
  public static Drawable loadDrawable(Context context, int resId) {
    return ResourceManagerInternal.get().getDrawable(context, resId);
  }

  /**
   * Returns the third path segment re-encoded, or null in three cases: the URI is null, its last
   * segment is exactly "encoded", or it has fewer than three segments. For example, segments
   * calls, 7 and "x y" give "x%20y".
   */
  public static String getEncodedPathSegment(Uri uri) {
    if (uri != null) {
      String lastPathSegment = uri.getLastPathSegment();
      if ((lastPathSegment == null ? true : !lastPathSegment.equals("encoded"))) {
        List<String> list = uri.getPathSegments();
        if (list.size() >= 3) {
          return Uri.encode(list.get(2));
        }
      }
    }
    return null;
  }

  // Prefixes "get" and upper-cases a leading ASCII letter.
  public static String toGetterName(String str) {
    // For example, "name" becomes "getName" and "URL" becomes "getURL". Only 'a' to 'z' are
    // shifted by 32 to upper case, and an empty string throws StringIndexOutOfBoundsException at
    // charAt(0).
    int length = str.length();
    char[] chars = new char[length + 3];
    chars[0] = 'g';
    chars[1] = 'e';
    chars[2] = 't';
    char first = str.charAt(0);
    if (first >= 'a' && first <= 'z') {
      first = (char) (first - 32);
    }
    chars[3] = first;
    for (int index = 1; index < length; index++) {
      chars[index + 3] = str.charAt(index);
    }
    return new String(chars);
  }

  /**
   * Casts whatever SelectionViewModel.scopeLazy yields, so a value of another type throws
   * ClassCastException.
   */
  public static SelectionViewModel getInstance() {
    return (SelectionViewModel) SelectionViewModel.scopeLazy.getValue();
  }

  /**
   * The third argument is not clamped: 0 gives f, 1 gives f2, and lerp(10, 20, 0.25) gives 0.75*10
   * + 0.25*20 = 12.5. Values outside 0 to 1 extrapolate.
   */
  public static float lerp(float f, float f2, float f3) {
    return ((1.0F - f3) * f) + (f2 * f3);
  }

  /**
   * Nulls sort before any value, and the same reference (including two nulls) compares equal
   * without calling compareTo.
   */
  public static <T extends Comparable<T>> int compareNullable(T l, T r) {
    if (l == r) {
      return 0;
    }
    if (l == null) {
      return -1;
    }
    if (r == null) {
      return 1;
    }
    return l.compareTo(r);
  }

  public static final ProtoBuf.TypeParameter.Variance toVariance(Variance projectionKind) {
    // The mapping depends on the declaration order of Variance. Any other ordinal throws
    // NoWhenBranchMatchedException.
    switch (projectionKind.ordinal()) {
      case 0: return ProtoBuf.TypeParameter.Variance.INV;
      case 1: return ProtoBuf.TypeParameter.Variance.IN;
      case 2: return ProtoBuf.TypeParameter.Variance.OUT;
      default: throw new NoWhenBranchMatchedException();
    }
  }

  public static final DescriptorVisibility toDescriptorVisibility(Visibility visibility) {
    // A null visibility maps to -1, and constants missing from SwitchMaps map to 0. Both fall to
    // the default, PRIVATE. Each result is checked non-null and throws if the constant is null.
    switch (visibility == null ? -1 : SwitchMaps.$EnumSwitchMapping$0[visibility.ordinal()]) {
      case 1:
        DescriptorVisibility result = DescriptorVisibilities.INTERNAL;
        Intrinsics.checkNotNull(result, "INTERNAL");
        return result;
      case 2:
        result = DescriptorVisibilities.PRIVATE;
        Intrinsics.checkNotNull(result, "PRIVATE");
        return result;
      case 3:
        result = DescriptorVisibilities.PRIVATE_TO_THIS;
        Intrinsics.checkNotNull(result, "PRIVATE_TO_THIS");
        return result;
      case 4:
        result = DescriptorVisibilities.PROTECTED;
        Intrinsics.checkNotNull(result, "PROTECTED");
        return result;
      case 5:
        result = DescriptorVisibilities.PUBLIC;
        Intrinsics.checkNotNull(result, "PUBLIC");
        return result;
      case 6:
        result = DescriptorVisibilities.LOCAL;
        Intrinsics.checkNotNull(result, "LOCAL");
        return result;
      default:
        result = DescriptorVisibilities.PRIVATE;
        Intrinsics.checkNotNull(result, "PRIVATE");
        return result;
    }
  }

  /**
   * FINAL, OPEN, ABSTRACT and SEALED give 1 to 4 in that order. Null or any unmapped constant also
   * gives 1.
   */
  public static final int toModalityCode(Modality modality) {
    int mapped;
    if (modality == null) {
      mapped = -1;
    } else {
      mapped = SwitchMaps.$EnumSwitchMapping$1[modality.ordinal()];
    }

    switch(mapped) {
      case 1:
      default:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
    }
  }

  // Scans backwards from the end of the file for the end of central directory record.
  public static ZipEndRecord readZipEndRecord(RandomAccessFile raf) throws IOException {
    // Throws ZipException for files under 22 bytes, and also when no signature turns up in the
    // scanned window.
    long fileSize = raf.length();
    if (fileSize < 22) {
      throw new ZipException("File too short to be a zip file: " + raf.length());
    }
    // The lowest offset tried is 65536 below the last possible record start. For example, a
    // 100-byte file gives a negative start that is clamped to 0, so offsets 78 down to 0 are
    // tried.
    long scanOffset = fileSize - 65536 - 22;
    if (scanOffset < 0) {
      scanOffset = 0;
    }
    // readInt is big-endian while the record's fields are little-endian. The expected signature is
    // byte-reversed once here, and each field read below is reversed back.
    int endSig = Integer.reverseBytes(101010256);
    // Each candidate costs one seek and one 4-byte read, moving from the end of the file
    // backwards, so the match nearest the end is used.
    for (long offset = fileSize - 22; offset >= scanOffset; offset--) {
      raf.seek(offset);
      int sig = raf.readInt();
      if (sig != endSig) {
        continue;
      }
      // Four 2-byte counts follow the signature and are skipped, leaving the two 4-byte fields
      // read next.
      raf.skipBytes(2); // diskNumber
      raf.skipBytes(2); // diskWithCentralDir
      raf.skipBytes(2); // numEntries
      raf.skipBytes(2); // totalNumEntries

      ZipEndRecord endRec = new ZipEndRecord();
      // Masking with 0xFFFFFFFF keeps values of 2^31 and above positive; for example, a reversed
      // int of -1 becomes 4294967295.
      endRec.size = (long) Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
      endRec.offset = (long) Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
      return endRec;
    }
    throw new ZipException("End Of Central Directory signature not found");
  }

  /**
   * Bit 4 of i turns on smart decapitalization and bit 8 drops removePrefix. The result is null
   * when the name is special, lacks the prefix, continues in lower case after it, or ends up
   * invalid.
   */
  public static Name decapitalizeName(Name identifier, String prefix, String removePrefix, int i) {
    boolean decapitalizeSmart = (i & 4) != 0;
    if ((i & 8) != 0) {
      removePrefix = null;
    }
    if (!identifier.isSpecial()) {
      String name = identifier.asString();
      // The prefix match is case-sensitive, and a name equal to the prefix alone, such as "get",
      // returns null.
      if (StringsKt.startsWith(name, prefix, false) && name.length() != prefix.length()) {
        char next = name.charAt(prefix.length());
        // The character after the prefix must not be 'a' to 'z' ('{' follows 'z'). So "getter"
        // with prefix "get" yields null, while "getName" and "get_x" go on.
        if ('a' > next || next >= '{') {
          // Swaps the prefix without changing case; for example, "getFoo" with removePrefix "is"
          // gives "isFoo".
          if (removePrefix != null) {
            return Name.identifier(removePrefix.concat(StringsKt.removePrefix(name, prefix)));
          }
          // Without bit 4 the identifier is returned unchanged, so "getFoo" stays "getFoo".
          if (!decapitalizeSmart) {
            return identifier;
          }
          String stripped = StringsKt.removePrefix(name, prefix);
          if (stripped.length() != 0 && Log2.isUpperCaseAt(0, stripped)) {
            // A remainder whose first character is not reported as upper case, such as "_x", skips
            // all case changes and goes straight to the validity check.
            if (stripped.length() != 1 && Log2.isUpperCaseAt(1, stripped)) {
              // Find the first index that is not upper case.
              IntIterator iterator = new IntRange(0, stripped.length() - 1).iterator();
              Object found;
              do {
                if (!iterator.hasNext()) {
                  found = null;
                  break;
                }
                found = iterator.next();
              } while (Log2.isUpperCaseAt(((Number) found).intValue(), stripped));
              // found is null only when every index was upper case, so the whole remainder is
              // lowered; for example, "URL" becomes "url".
              Integer firstLower = (Integer) found;
              if (firstLower != null) {
                // end stops one before the first non-upper character, so that last capital starts
                // the kept tail. For example, "URLValue" finds index 4 and end 3, giving "url" +
                // "Value" = "urlValue", and "ABc" gives "aBc".
                int end = firstLower.intValue() - 1;
                String head = stripped.substring(0, end);
                String lowerHead = Log2.toLowerCase(head);
                String tail = stripped.substring(end);
                stripped = lowerHead.concat(tail);
              } else {
                stripped = Log2.toLowerCase(stripped);
              }
            } else if (stripped.length() != 0) {
              // A single leading capital in 'A' to 'Z' ('[' follows 'Z') is lowered, so "Name"
              // becomes "name".
              char first = stripped.charAt(0);
              if ('A' <= first && first < '[') {
                char lowerFirst = Character.toLowerCase(first);
                String rest = stripped.substring(1);
                stripped = lowerFirst + rest;
              }
            }
          }
          // A remainder that Name rejects as an identifier yields null instead.
          if (Name.isValidIdentifier(stripped)) {
            return Name.identifier(stripped);
          }
        }
      }
    }
    return null;
  }

  /**
   * Emits bytecode that boxes the primitive on top of the operand stack through the wrapper's
   * static valueOf.
   */
  public static void boxPrimitive(MethodVisitor methodWriter, Type i) {
    String owner;
    // Sort 12 is handled as sort 10. Only sorts 1 to 8, the primitive sorts of ASM's Type, emit a
    // call, with opcode 184 being ASM's INVOKESTATIC; every other sort emits nothing.
    switch (i.getSort() == 12 ? 10 : i.getSort()) {
      case 1:
        owner = "java/lang/Boolean";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(Z)Ljava/lang/Boolean;", false);
        break;
      case 2:
        owner = "java/lang/Character";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(C)Ljava/lang/Character;", false);
        break;
      case 3:
        owner = "java/lang/Byte";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(B)Ljava/lang/Byte;", false);
        break;
      case 4:
        owner = "java/lang/Short";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(S)Ljava/lang/Short;", false);
        break;
      case 5:
        owner = "java/lang/Integer";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(I)Ljava/lang/Integer;", false);
        break;
      case 6:
        owner = "java/lang/Float";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(F)Ljava/lang/Float;", false);
        break;
      case 7:
        owner = "java/lang/Long";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(J)Ljava/lang/Long;", false);
        break;
      case 8:
        owner = "java/lang/Double";
        methodWriter.visitMethodInsn(184, owner, "valueOf", "(D)Ljava/lang/Double;", false);
    }

  }

  /**
   * Returns count new Labels. A count of 0 gives an empty array, and a negative count throws
   * NegativeArraySizeException.
   */
  public static Label[] newPlaceholders(int count) {
    Label[] placeholders = new Label[count];
    for (int index = 0; index < count; index++) {
      placeholders[index] = new Label();
    }
    return placeholders;
  }

  /**
   * The filler runs for the latest start delay plus duration. For example, animators of delay 100
   * and duration 200, and delay 0 and duration 250, give 300. An empty list gives a filler of 0.
   */
  public static void playTogetherWithDelay(AnimatorSet animatorSet, ArrayList<Animator> animations) {
    long totalDuration = 0L;
    for (Animator animator : animations) {
      long endTime = animator.getStartDelay() + animator.getDuration();
      totalDuration = Math.max(totalDuration, endTime);
    }
    ValueAnimator delayAnimator = ValueAnimator.ofInt(0, 0);
    delayAnimator.setDuration(totalDuration);

    // The caller's list is changed in place, with the filler placed first.
    animations.add(0, delayAnimator);
    animatorSet.playTogether(animations);
  }

  /**
   * Reads a count followed by that many ints and wraps a copy of them as the version.
   */
  public static BuiltInsBinaryVersion readIntArray(InputStream inputStream) throws IOException {
    DataInputStream reader = new DataInputStream(inputStream);

    // IntRange(1, n) only repeats the read n times, so a count of 0 or below reads nothing more.
    // For example, count 3 then 1, 0 and 7 gives [1, 0, 7], all big-endian. A short stream throws
    // EOFException.
    IntProgression range = new IntRange(1, reader.readInt());
    ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
    IntIterator iterator = range.iterator();
    while (iterator.hasNext()) {
      iterator.nextInt();
      values.add(Integer.valueOf(reader.readInt()));
    }
    int[] array = CollectionsKt.toIntArray(values);
    int[] copy = Arrays.copyOf(array, array.length);
    return new BuiltInsBinaryVersion(copy);
  }

  /**
   * Tries getTransitionAlpha first. After the first NoSuchMethodError the shared flag is cleared,
   * and both alpha methods use plain alpha from then on.
   */
  public float getAlphaCompat(View view) {
    if (alphaCompat) {
      try {
        return view.getTransitionAlpha();
      } catch (NoSuchMethodError ex) {
        alphaCompat = false;
      }
    }

    return view.getAlpha();
  }

  /**
   * The return after a successful transition-alpha write keeps setAlpha from also running.
   */
  public void setAlphaCompat(View view, float alpha) {
    if (alphaCompat) {
      try {
        view.setTransitionAlpha(alpha);
        return;
      } catch (NoSuchMethodError ignored) {
        alphaCompat = false;
      }
    }

    view.setAlpha(alpha);
  }

  /**
   * Replaces the 0xc bits of View's private mViewFlags field. If the field is missing or not
   * accessible, the call changes nothing.
   */
  public void setViewFlagsCompat(View view, int viewFlags) {

    if (!viewFlagsFieldLoaded) {
      try {
        viewFlagsField = View.class.getDeclaredField("mViewFlags");
        viewFlagsField.setAccessible(true);
      } catch (NoSuchFieldException ex) {
      }
      // Set even after a failed lookup so the search is not repeated.
      viewFlagsFieldLoaded = true;
    }

    if (viewFlagsField != null) {
      try {
        // For example, flags 13 and viewFlags 4 give (13 & ~12) | 4 = 5. Bits of viewFlags outside
        // 0xc are OR'd in as well.
        int flags = viewFlagsField.getInt(view);
        // 0xc covers the visibility bits
        viewFlagsField.setInt(view, (flags & ~0xc) | viewFlags);
        return;
      } catch (IllegalAccessException ignore) {
      }
    }
  }

  /** The JSON object saved in a file of the Facebook SDK's report folder, or null (a bad file is deleted). */
  public static org.json.JSONObject readJsonFile(String fileName) {
    return com.facebook.internal.instrument.InstrumentUtility.readFile(fileName, true);
  }

  /** The end-of-central-directory fields of a zip file that readZipEndRecord reads. */
  public static final class ZipEndRecord {
    /**
     * Read from the record as an unsigned 32-bit value held in a long.
     */
    public long offset;
    /**
     * Also unsigned 32-bit; readZipEndRecord reads it before offset.
     */
    public long size;
  }

  /** Case numbers of the switches on enum ordinals in toDescriptorVisibility and toModalityCode. */
  static final class SwitchMaps {
    /**
     * Each array is sized to its enum, so any ordinal indexes safely. Ordinals not set below stay
     * 0, match no case, and reach each switch's default.
     */
    static final int[] $EnumSwitchMapping$0 = new int[Visibility.values().length];
    static final int[] $EnumSwitchMapping$1 = new int[Modality.values().length];

    static {
      $EnumSwitchMapping$0[Visibility.INTERNAL.ordinal()] = 1;
      $EnumSwitchMapping$0[Visibility.PRIVATE.ordinal()] = 2;
      $EnumSwitchMapping$0[Visibility.PRIVATE_TO_THIS.ordinal()] = 3;
      $EnumSwitchMapping$0[Visibility.PROTECTED.ordinal()] = 4;
      $EnumSwitchMapping$0[Visibility.PUBLIC.ordinal()] = 5;
      $EnumSwitchMapping$0[Visibility.LOCAL.ordinal()] = 6;
      $EnumSwitchMapping$1[Modality.FINAL.ordinal()] = 1;
      $EnumSwitchMapping$1[Modality.OPEN.ordinal()] = 2;
      $EnumSwitchMapping$1[Modality.ABSTRACT.ordinal()] = 3;
      $EnumSwitchMapping$1[Modality.SEALED.ordinal()] = 4;
    }
  }
}
