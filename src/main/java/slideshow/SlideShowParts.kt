// The slide show screen's small parts (SlideShowMakerActivity): a transition of its menu and the
// callback type of its bottom bar.
package slideshow

/** One transition of the slide show's menu: its label and its movie type id (PhotoMovieFactory). */
class EffectItem(@JvmField val name: String, @JvmField val index: Int)

/** The host of the slide show's bottom bar (MovieBottomView.setCallback). */
interface MovieBottomCallback
