package app.ui2

import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.google.gson.reflect.TypeToken

 /**
  * Fixes TypeToken's type argument to a non-null, invariant RESPONSE list.
  */
 class VideoImportOptionsListType:
    TypeToken<MutableList<VideoImportOptionsModel.RESPONSE>>()
