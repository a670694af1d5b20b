package app.photo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.QuickContactBadge;

import lettertile.LetterTileDrawable;

/**
 * Puts a contact's photo on a badge: the thumbnail stored under photoId, else the photo at
 * photoUri, else a letter tile of the name; a badge also opens the contact. The first commit
 * names it photo.ContactPhotoLoader as well.
 */
public class ContactPhotoLoader {
    private static ContactPhotoLoader instance;

    private final Context context;

    private ContactPhotoLoader(Context context) {
        this.context = context;
    }

    public static synchronized ContactPhotoLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ContactPhotoLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void loadPhoto(ImageView view, Uri contactUri, long photoId, Uri photoUri, String displayName, int contactType) {
        if (view instanceof QuickContactBadge) {
            QuickContactBadge badge = (QuickContactBadge) view;
            badge.assignContactUri(contactUri);
            badge.setOverlay(null);
        }
        Bitmap thumbnail = photoId != 0 ? loadThumbnail(photoId) : null;
        if (thumbnail != null) {
            view.setImageBitmap(thumbnail);
        } else if (photoUri != null) {
            view.setImageURI(photoUri);
        } else {
            view.setImageDrawable(new LetterTileDrawable(context.getResources()).setTileDetails(
                    LetterTileDrawable.SHAPE_CIRCLE, contactType, displayName,
                    contactUri != null ? contactUri.toString() : null));
        }
    }

    /** The thumbnail bytes kept in the contacts data row photoId, or null. */
    private Bitmap loadThumbnail(long photoId) {
        Uri uri = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(photoId));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {ContactsContract.CommonDataKinds.Photo.PHOTO}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                byte[] bytes = cursor.getBlob(0);
                if (bytes != null) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
