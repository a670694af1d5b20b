// Listener roles that MultiDispatchHandler takes in the video editor.
package answer

import player.PrepareListener

/** Told once the slide show's movie is prepared (set as player.ContentSource.callback, kind 28). */
interface AnswerFragment : PrepareListener

/** A role MultiDispatchHandler is typed as, with no members of its own. */
interface AudioTrimFragment
