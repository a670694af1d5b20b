package transforms

/** Writes a class name as a JVM descriptor: a one-letter primitive ("I", "V") stays, a class "a/B" becomes "La/B;". */
object DescriptorTransform : Function1<String, CharSequence> {
    override fun invoke(name: String): CharSequence = if (name.length > 1) "L$name;" else name
}
