package playback;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

/** The player's builder, from a renderers factory supplier and a media source factory supplier. */
public final class PlayerBuilder {
    public final SimpleExoPlayer.Builder builder;
    public boolean buildCalled;

    public PlayerBuilder(Context context, ComponentSupplier renderersFactory, ComponentSupplier mediaSourceFactory) {
        builder = new SimpleExoPlayer.Builder(context, (RenderersFactory) renderersFactory.get(),
                new DefaultTrackSelector(context), (MediaSource.Factory) mediaSourceFactory.get(),
                new DefaultLoadControl(), DefaultBandwidthMeter.getSingletonInstance(context),
                new DefaultAnalyticsCollector(Clock.DEFAULT));
    }
}
