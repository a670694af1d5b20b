package callbacks;

import com.aldevan.solsavel.model.VideoBean;

/** Receives the video picked in VideoPickerSheet (a phone-gallery or a library video). */
public interface VideoPickCallback {
    void invoke(VideoBean video);
}
