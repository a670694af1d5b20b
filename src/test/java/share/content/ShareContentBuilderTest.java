package share.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareContentBuilderTest {

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T throughParcel(T content, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            content.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Job 85: link, photo and video share content built by the builders travel through a Parcel with their link, quote, tags, hashtag, photos and video. */
    @Test
    public void builtShareContentTravelsThroughAParcel() {
        Uri page = Uri.parse("https://example.invalid/v/1003");
        ShareHashtag tag = new ShareHashtag.Builder().setHashtag("#tones").build();

        ShareContentBuilder link = new ShareContentBuilder(0);
        link.uri = page;
        link.quote = "My ringtone";
        link.hashtag = tag;
        link.tags = List.of("p1", "p2");
        ShareLinkContent linkBack = throughParcel((ShareLinkContent) link.build(), ShareLinkContent.CREATOR);
        assertEquals(page, linkBack.getContentUrl());
        assertEquals("My ringtone", linkBack.getQuote());
        assertEquals("#tones", linkBack.getShareHashtag().getHashtag());
        assertEquals(List.of("p1", "p2"), linkBack.getPeopleIds());

        SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.parse("file:///sdcard/a.jpg")).setCaption("cover").setUserGenerated(true).build();
        ShareContentBuilder photos = new ShareContentBuilder(1);
        photos.uri = page;
        photos.addPhotos(Arrays.asList(photo, null));
        photos.addPhotos(null);
        SharePhotoContent photoBack = throughParcel((SharePhotoContent) photos.build(), SharePhotoContent.CREATOR);
        assertEquals(1, photoBack.getPhotos().size());
        assertEquals(Uri.parse("file:///sdcard/a.jpg"), photoBack.getPhotos().get(0).getImageUrl());
        assertEquals("cover", photoBack.getPhotos().get(0).getCaption());
        assertEquals(true, photoBack.getPhotos().get(0).getUserGenerated());

        VideoBuilder video = new VideoBuilder(8);
        video.uri = Uri.parse("file:///sdcard/tone.mp4");
        VideoContentBuilder videoContent = new VideoContentBuilder();
        videoContent.title2 = "Tone";
        videoContent.description = "my tone";
        videoContent.video = (ShareVideo) video.build();
        ShareVideoContent videoBack = throughParcel((ShareVideoContent) videoContent.build(), ShareVideoContent.CREATOR);
        assertEquals("Tone", videoBack.getContentTitle());
        assertEquals("my tone", videoBack.getContentDescription());
        assertEquals(Uri.parse("file:///sdcard/tone.mp4"), videoBack.getVideo().getLocalUrl());
        assertNull(videoBack.getContentUrl());
    }
}
