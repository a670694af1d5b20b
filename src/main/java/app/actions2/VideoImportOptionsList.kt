package app.actions2

import com.aldevan.solsavel.model.VideoImportOptionsModel

/**
 * Binds com.google.gson.reflect.TypeToken to a list of RESPONSE items and adds no members.
 */
class VideoImportOptionsList : com.google.gson.reflect.TypeToken<List<VideoImportOptionsModel.RESPONSE>>()
