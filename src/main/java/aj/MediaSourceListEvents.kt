package aj

import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.util.HandlerWrapper

/**
 * The event side of a player's list of media sources (ExoPlayer's MediaSourceList is
 * package-private): the handler that the events of the child sources are posted on (j), and the
 * collector they are handed to there (i). app.holder2.TaggedHolder forwards each child event
 * through it with the wf.i1_2 / j1_2 / k1_2 / l1_2 tasks.
 */
class MediaSourceListEvents(@JvmField val j: HandlerWrapper, @JvmField val i: AnalyticsCollector)
