package app.share

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite

// A byte chunk kept as a list of segments (ShareUtils.ifNotEmpty): the state drops emptied
// segments on compact() and keeps the total size of what is left.

class ChunkState(segments: List<ByteArray> = emptyList()) {
    private val segments = segments.toMutableList()

    @JvmField
    var size: Int = segments.sumOf { it.size }

    fun compact() {
        segments.removeAll { it.isEmpty() }
        size = segments.sumOf { it.size }
    }
}

class Chunk(@JvmField val state: ChunkState) {
    companion object {
        @JvmField
        val EMPTY = Chunk(ChunkState())
    }
}

// Extension fields of a message (ShareUtils.getExtensionIfPresent / getRepeatedExtension): the
// message keeps each set extension's value under its descriptor; a repeated one keeps a list.

class ExtensionDescriptor(@JvmField val number: Int, @JvmField val isRepeated: Boolean)

open class Extension(
    @JvmField val containingType: Class<*>,
    @JvmField val descriptor: ExtensionDescriptor,
    @JvmField val defaultValue: Any?,
) {
    /** The stored form of one element is the element itself. */
    open fun singularFromFieldSetType(value: Any?): Any? = value
}

class FieldMap : HashMap<ExtensionDescriptor, Any?>()

class FieldSet {
    @JvmField
    val map = FieldMap()
}

open class Message {
    @JvmField
    val fields = FieldSet()

    fun checkExtension(extension: Extension) {
        require(extension.containingType.isInstance(this)) { "This extension is for a different message type." }
    }

    fun has(extension: Extension): Boolean {
        checkExtension(extension)
        return fields.map.containsKey(extension.descriptor)
    }

    fun get(extension: Extension): Any? {
        checkExtension(extension)
        val value = fields.map[extension.descriptor] ?: return extension.defaultValue
        return if (extension.descriptor.isRepeated) {
            (value as List<*>).map { extension.singularFromFieldSetType(it) }
        } else {
            extension.singularFromFieldSetType(value)
        }
    }
}

// A protobuf-lite message that the dialer keeps in a bundle or an intent as bytes
// (ShareUtils.parseFromBundle / putMessageExtra). Kind 7 of dynamicMethod answers the
// message's default instance; the builder merges serialized bytes into a new message.

open class DialerFragment(@JvmField val message: MessageLite) {
    @Throws(InvalidProtocolBufferException::class)
    open fun dynamicMethod(kind: Int, arg0: Any?, arg1: Any?): Any? = when (kind) {
        7 -> DialerFragment(message.defaultInstanceForType)
        else -> throw UnsupportedOperationException("dynamicMethod $kind")
    }

    fun newBuilder(): MessageBuilder = MessageBuilder(message.newBuilderForType())

    fun toByteArray(): ByteArray = message.toByteArray()
}

class MessageBuilder(private val builder: MessageLite.Builder) {
    @Throws(InvalidProtocolBufferException::class)
    fun mergeFrom(bytes: ByteArray?): MessageBuilder {
        builder.mergeFrom(bytes)
        return this
    }

    fun build(): DialerFragment = DialerFragment(builder.build())
}
