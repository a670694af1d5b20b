package app.ui2

import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.google.gson.reflect.TypeToken as TypeCapture

// Subclass that keeps the generic list type available at runtime.
class VideoImportResponseHolder : TypeCapture<List<VideoImportOptionsModel.RESPONSE>>()
