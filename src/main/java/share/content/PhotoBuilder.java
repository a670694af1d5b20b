/*
 * Collects the fields of a SharePhoto, with its parameters kept in the Bundle held in the
 * inherited data, and rebuilds a SharePhoto from them.
 */
package share.content;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.share.model.SharePhoto;

import builders.TypedBuilder;

public final class PhotoBuilder extends TypedBuilder {
    public Bitmap bitmap;
    public Uri uri;
    public boolean userGenerated;
    public String caption;

    public PhotoBuilder(int i) {
        super(i);
    }

    /**
     * A null photo leaves every field unchanged. Otherwise its parameters are merged into the
     * existing Bundle, overwriting matching keys.
     */
    public final void copyFromPhoto(SharePhoto photo) {
        if (photo == null) {
            return;
        }
        ((Bundle) data).putAll(photo.getParameters());
        bitmap = photo.getBitmap();
        uri = photo.getImageUrl();
        userGenerated = photo.getUserGenerated();
        caption = photo.getCaption();
    }

    public Object build() {
        return new SharePhoto.Builder().setParameters((Bundle) data).setBitmap(bitmap).setImageUrl(uri).setUserGenerated(userGenerated).setCaption(caption).build();
    }
}
