/*
 * Builds a ShareVideo from the parameters Bundle held in the inherited data, with uri set as its
 * local URL.
 */
package share.content;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.share.model.ShareVideo;

import builders.TypedBuilder;

public final class VideoBuilder extends TypedBuilder {
    public Uri uri;

    public VideoBuilder(int i) {
        super(i);
    }

    @Override
    public Object build() {
        return new ShareVideo.Builder().setParameters((Bundle) data).setLocalUrl(uri).build();
    }
}
