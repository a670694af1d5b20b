package builders

import android.os.Bundle

/**
 * A builder of one kind of shared media (share.content.PhotoBuilder, VideoBuilder): the kind it
 * builds, numbered as share.content.ShareContentCreator numbers the models (5 photo, 8 video), and
 * the extra parameters the built media carries (a Bundle).
 */
abstract class TypedBuilder(@JvmField val type: Int) {
    @JvmField
    var data: Any = Bundle()

    abstract fun build(): Any
}
