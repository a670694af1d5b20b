package app.ui2

import com.aldevan.solsavel.model.VideoImportOptionsModel
import xk.a_2

/**
 * Fixes a_2's type argument to a nullable, covariant RESPONSE list.
 */
class VideoImportOptionsWildcardListTypeB :
    a_2<MutableList<out VideoImportOptionsModel.RESPONSE>?>()
