package vh

import com.google.android.exoplayer2.util.Assertions

/** ExoPlayer's assertions under the name the project's merged classes give them (k: checkState). */
object a_2 {
    @JvmStatic
    fun k(expression: Boolean) = Assertions.checkState(expression)
}
