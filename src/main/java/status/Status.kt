package status

/**
 * The outcome of an operation: code 0 is success, any other code a failure with its description.
 * app.holder.TaggedHolder kind 28 pairs it with the value the operation gave.
 */
class Status @JvmOverloads constructor(@JvmField val code: Int, @JvmField val description: String? = null) {
    fun isOk(): Boolean = code == 0

    override fun toString(): String = if (description == null) "Status($code)" else "Status($code, $description)"
}
