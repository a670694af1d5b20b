/*
 * Builds launcher shortcut icons from a contact's photo or a letter tile, and, through process,
 * runs a one-time check on whether blocked numbers should be auto-migrated. The mode chosen at
 * construction decides which branch of process runs. Mode 0 accepts only null and returns null.
 * Every other mode does the migration check, which stores a preference flag so it passes at most
 * once. createContactIcon reads the contact photo stream and produces an adaptive icon on API 26
 * and later, or a plain bitmap icon on older releases.
 */
package app.dialer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.aldevan.solsavel.ringtone.R;

import java.io.IOException;
import java.io.InputStream;

import async.BooleanProcessor;
import blocking.BlockingCompat;
import di.Components;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import lettertile.LetterTileDrawable;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import app.logging.Log2;
import app.common.IntentFactory;

public final class ContactShortcutIcon implements BooleanProcessor, ModelLoaderFactory {
    /**
     * Chooses the branch in process: 0 takes the null-only path, and any other value runs the
     * blocked-number auto-migrate check.
     */
    public final int mode;
    public final Context context;

    public ContactShortcutIcon ( Context context, int i ) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public ModelLoader build ( MultiModelLoaderFactory registry ) {
        // The registry is not used; each call returns a new thumbnail loader bound to the stored
        // context.
        return new MediaStoreImageThumbLoader ( this.context);
    }

    @Override
    public void teardown ( ) {
    }

    @Override
    public Object process ( Object obj ) {
        switch (this.mode) {
            case 0:
                // In mode 0 a null input only touches the component graph and yields null; any
                // non-null input is rejected with ClassCastException.
                if ( obj == null ) {
                    Components.get(this.context).getClass();
                    return null;
                }
                throw new ClassCastException ();
            default:
                Void ignored = ( Void ) obj;
                Context context = this.context;
                // A locked device returns false before the flag is written, so the check can run
                // again on a later call once the user unlocks.
                if (!androidx.core.os.UserManagerCompat.isUserUnlocked(context)) {
                    Log2.log(4, "BlockedNumbersAutoMigrator", "not attempting auto-migrate: device is locked");
                    return Boolean.valueOf ( false );
                }
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
                // Only the presence of the key is tested, not its stored value.
                if (p.contains( "checkedAutoMigrate" )) {
                    Log2.log(2, "BlockedNumbersAutoMigrator", "not attempting auto-migrate: already checked once.");
                    return Boolean.valueOf ( false );
                } else if (!BlockingCompat.canCurrentUserBlock(context)) {
                    Log2.log(4, "BlockedNumbersAutoMigrator", "not attempting auto-migrate: current user can't block");
                    return Boolean.valueOf ( false );
                } else {
                    Log2.log(4, "BlockedNumbersAutoMigrator", "updating state as already checked for auto-migrate.");
                    // The flag is written before the availability and migration tests, so a device
                    // where blocking is unavailable or already migrated is never checked again.
                    p.edit().putBoolean("checkedAutoMigrate", true).apply();
                    if (!BlockingCompat.isAvailable () ) {
                        Log2.log(4, "BlockedNumbersAutoMigrator", "not attempting auto-migrate: not available.");
                        return Boolean.valueOf ( false );
                    } else if (BlockingCompat.hasMigrated(context)) {
                        Log2.log(4, "BlockedNumbersAutoMigrator", "not attempting auto-migrate: already migrated.");
                        return Boolean.valueOf ( false );
                    } else {
                        // True only when the device is unlocked, the check has not run before, the
                        // user can block, blocking is available, and no migration has happened
                        // yet.
                        return Boolean.valueOf ( true );
                    }
                }
        }
    }

    public Icon createContactIcon ( Uri uri, String str, String str2 ) {
        Drawable drawable;
        Context context = this.context;
        // The false argument asks for the thumbnail rather than the high-resolution photo; the
        // stream is null when the contact has no photo.
        InputStream openContactPhotoInputStream = ContactsContract.Contacts.openContactPhotoInputStream ( context.getContentResolver (), uri, false);
        if (Build.VERSION.SDK_INT >= 26) {
            if (openContactPhotoInputStream == null) {
                // A contact without a photo gets a letter tile built from the two strings. With
                // the platform's extra inset fraction of 0.25, the scale set below is 1 / 1.25 =
                // 0.8.
                LetterTileDrawable letterTile = new LetterTileDrawable ( context.getResources ());
                // Shrink the tile so it fits inside the adaptive icon's safe zone
                letterTile. scale = 1.0f / (AdaptiveIconDrawable.getExtraInsetFraction () + 1.0f );
                letterTile.setTileDetails ( 2, 1, str, str2 );
                int dimensionPixelSize = context.getResources ().getDimensionPixelSize (R.dimen.launcher_shortcut_adaptive_icon_size);
                return Icon.createWithAdaptiveBitmap ( IntentFactory.toBitmap ( letterTile, dimensionPixelSize, dimensionPixelSize ) );
            }
           // On API 26 and later the decoded photo is handed over as is, neither resized nor
           // rounded, because the launcher applies the adaptive mask.
           return Icon.createWithAdaptiveBitmap(decodeAndClose ( openContactPhotoInputStream ));
        }
        // Older releases get a non-adaptive icon, so the app has to shape the image itself.
        if (openContactPhotoInputStream == null) {
            LetterTileDrawable letterTile = new LetterTileDrawable ( context.getResources ());
            drawable = letterTile;
            letterTile.setTileDetails ( 1, 1, str, str2);
        } else {
            Bitmap decodeStream = decodeAndClose ( openContactPhotoInputStream );
            Resources resources = context.getResources();
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create( resources, decodeStream );
            // Make the photo circular: the corner radius becomes half the shorter side, so a
            // 96x80 bitmap gets radius 40.
            rounded.setCircular ( true );
            rounded.setAntiAlias ( true );
            drawable = rounded;
        }
        // Both drawable kinds are rendered to a square of launcher_shortcut_icon_size pixels on
        // each side.
        int dimensionPixelSize2 = context.getResources ().getDimensionPixelSize ( R.dimen.launcher_shortcut_icon_size);
        return Icon.createWithBitmap ( IntentFactory.toBitmap ( drawable, dimensionPixelSize2, dimensionPixelSize2 ));
    }

    /**
     * Closes the stream even when decoding throws, and ignores any failure on close; the decoded
     * bitmap is returned unchanged.
     */
    private static Bitmap decodeAndClose ( InputStream in ) {
        try {
            return BitmapFactory.decodeStream ( in );
        } finally {
            try {
                in.close ();
            } catch (IOException ignored) {
            }
        }
    }

}
