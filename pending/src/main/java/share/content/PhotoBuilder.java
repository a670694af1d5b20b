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

    public final void copyFromPhoto(SharePhoto photo) {
        if (photo == null) {
            return;
        }
        ((Bundle) data).putAll(photo.a);
        bitmap = photo.b;
        uri = photo.c;
        userGenerated = photo.f;
        caption = photo.q;
    }

    public Object build() {
        return new SharePhoto(this);
    }
}
