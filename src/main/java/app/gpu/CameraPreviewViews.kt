package app.gpu

import android.content.Context
import android.util.AttributeSet
import app.media2.CameraGLView

/**
 * The camera preview view under the name tasks.TaskRunnable (kind 9) makes it by: the merged
 * GpuListenerAdapter also stood for the recorder's GL view, which is app.media2.CameraGLView.
 */
fun GpuListenerAdapter(context: Context, attrs: AttributeSet?): CameraGLView = CameraGLView(context, attrs)
