package app.input;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.inputinfo.ContentInfoImpl;

/** Content committed by an input method; impl reaches the InputContentInfoCompat it wraps. */
public final class ContentInfoWrapper {
    public final ContentInfoImpl impl;

    public ContentInfoWrapper(ContentInfoImpl impl) {
        this.impl = impl;
    }

    public ContentInfoWrapper(final InputContentInfoCompat info) {
        this(new ContentInfoImpl() {
            @Override
            public Uri getContentUri() {
                return info.getContentUri();
            }

            @Override
            public ClipDescription getDescription() {
                return info.getDescription();
            }

            @Override
            public Uri getLinkUri() {
                return info.getLinkUri();
            }

            @Override
            public Object getInputContentInfo() {
                return info.unwrap();
            }

            @Override
            public void requestPermission() {
                info.requestPermission();
            }
        });
    }
}
