package app.ui2

import com.aldevan.solsavel.model.VideoImportOptionsModel
import xk.a_2

 /**
  * Fixes a_2's type argument to a non-null, invariant RESPONSE list.
  */
 class VideoImportOptionsListType:
    a_2<MutableList<VideoImportOptionsModel.RESPONSE>>()
