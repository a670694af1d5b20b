package errors;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

/**
 * The message a player view shows for a playback error (FlickstreePlayerView hands one to
 * setErrorMessageProvider).
 */
public interface ErrorMessageSource extends ErrorMessageProvider<PlaybackException> {
}
