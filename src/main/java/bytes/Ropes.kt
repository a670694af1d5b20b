// A byte sequence and the rope that joins two of them (MultiDispatchHandler.pushRope balances
// ropes on a stack, smaller pieces above larger ones, by the depth thresholds below).
package bytes

/** A sequence of bytes: its size, and whether it is balanced (a leaf always is). */
abstract class ByteSequence {
    abstract fun size(): Int

    abstract fun isBalanced(): Boolean
}

/** Two sequences joined, left before right. */
class Rope(@JvmField val left: ByteSequence, @JvmField val right: ByteSequence) : ByteSequence() {
    @JvmField
    val totalLength: Int = left.size() + right.size()

    @JvmField
    val treeDepth: Int = maxOf(depthOf(left), depthOf(right)) + 1

    override fun size(): Int = totalLength

    /** Balanced while the rope is at least as long as the threshold of its depth. */
    override fun isBalanced(): Boolean = totalLength >= DEPTH_THRESHOLDS[treeDepth]

    companion object {
        /**
         * The least length a balanced rope of each depth has: 1, 1, 2, 3, 5, 8, ... (each the sum of
         * the two before), up to Int.MAX_VALUE as the last entry.
         */
        @JvmField
        val DEPTH_THRESHOLDS: IntArray = run {
            val lengths = ArrayList<Int>()
            var a = 1
            var b = 1
            while (b > 0) {
                lengths.add(a)
                val next = a + b
                a = b
                b = next
            }
            lengths.add(Int.MAX_VALUE)
            lengths.toIntArray()
        }

        private fun depthOf(sequence: ByteSequence): Int = (sequence as? Rope)?.treeDepth ?: 0
    }
}
