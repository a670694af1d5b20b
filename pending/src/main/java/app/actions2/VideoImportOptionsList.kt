package app.actions2

import com.aldevan.solsavel.model.VideoImportOptionsModel

/**
 * Binds xk.a_2 to a list of RESPONSE items and adds no members.
 */
class VideoImportOptionsList : xk.a_2<List<VideoImportOptionsModel.RESPONSE>>()
