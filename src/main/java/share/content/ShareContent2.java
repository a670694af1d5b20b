/*
 * Abstract base holding the fields that content builders set before build; each subclass reads
 * only some of them.
 */
package share.content;

import android.net.Uri;

import com.facebook.share.model.ShareHashtag;

import java.util.List;

public abstract class ShareContent2 implements ShareBuilderSpec {

    public Uri uri;
    public String quote;
    public ShareHashtag hashtag;

    public String title;
    public String description;
    public List tags;
}
