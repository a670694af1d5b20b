package app.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Builds the intents, URIs and small conversions the dialer screens share. */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** Opens the contacts app's editor for a new contact. */
    public static Intent createAddContactIntent() {
        return new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
    }

    /** Writes an SMS to the number. */
    public static Intent forNumber(String number) {
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null));
    }

    /** A sip: URI for SIP addresses, else a tel: URI. */
    public static Uri toCallUri(String number) {
        if (number != null && (number.contains("@") || number.contains("%40"))) {
            return Uri.fromParts("sip", number, null);
        }
        return Uri.fromParts("tel", number, null);
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
