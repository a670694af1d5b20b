package app.ui3;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import contentinfo.ContentBuilder;
import contentinfo.ContentPayload;

/**
 * Builds received content before API 31 (from 31 on the platform ContentInfo.Builder does it):
 * the clip, its source, an optional link and extras.
 */
public final class ContentInfoBuilderImpl implements ContentBuilder {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(this);
    }
}
