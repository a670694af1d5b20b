/*
 * Builds ShareVideoContent from the inherited fields. The content title comes from title2 rather
 * than the inherited title, and the description from the inherited description.
 */
package share.content;

import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

public final class VideoContentBuilder extends ShareContent2 {

    public String title2;
    public ShareVideo video;

    @Override
    public Object build() {
        return new ShareVideoContent.Builder().setContentUrl(uri).setPeopleIds(tags).setShareHashtag(hashtag).setContentTitle(title2).setContentDescription(description).setVideo(video).build();
    }
}
