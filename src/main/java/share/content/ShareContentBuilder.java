/*
 * Builds either link content or photo content, chosen by the type fixed at construction. Type 0
 * gives ShareLinkContent with the quote, and any other value gives SharePhotoContent with the
 * collected photos.
 */
package share.content;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShareContentBuilder extends ShareContent2 {
    public final int type;

    public Serializable photos;

    /**
     * Only type 1 gets a photo list, so addPhotos and photo builds expect type 1.
     */
    public ShareContentBuilder(int type) {
        super();
        this.type = type;
        if (type == 1) {
            photos = new ArrayList();
        }
    }

    /**
     * Each non-null SharePhoto is copied through a PhotoBuilder before being added; null entries
     * and a null list are skipped.
     */
    public void addPhotos(List list) {
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SharePhoto photo = (SharePhoto) iterator.next();
                if (photo != null) {
                    PhotoBuilder builder = new PhotoBuilder(5);
                    builder.copyFromPhoto(photo);
                    ((ArrayList) photos).add((SharePhoto) builder.build());
                }
            }
        }
    }

    public Object build() {
        if (type != 0) {
            return new SharePhotoContent.Builder().setContentUrl(uri).setPeopleIds(tags).setShareHashtag(hashtag).addPhotos((List) photos).build();
        }
        return new ShareLinkContent.Builder().setContentUrl(uri).setPeopleIds(tags).setShareHashtag(hashtag).setQuote(quote).build();
    }
}
