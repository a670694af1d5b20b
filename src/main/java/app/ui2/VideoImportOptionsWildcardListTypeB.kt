package app.ui2

import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.google.gson.reflect.TypeToken

/**
 * Fixes TypeToken's type argument to a nullable, covariant RESPONSE list.
 */
class VideoImportOptionsWildcardListTypeB :
    TypeToken<MutableList<out VideoImportOptionsModel.RESPONSE>?>()
