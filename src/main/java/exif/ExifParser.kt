package exif

import java.io.FilterInputStream
import java.io.InputStream

// EXIF reading for the photo crop (CroppedImageSaveTask through share.content.DelegatingHandler
// .readExifTags). ExifParser walks the APP1 "Exif" segment of a JPEG, a TIFF structure of IFDs,
// and reports one event at a time from next(): 0 an IFD starts (currentIfd), 1 a tag and its
// value (currentTag), 5 the end. Every value is read when its tag is met, so the events of a
// value met later in the stream (2) and of thumbnail and strip bytes (3, 4) do not occur.
// IFD ids: 0 the image, 1 the thumbnail, 2 Exif, 3 interoperability, 4 GPS.

/** An input stream that counts the bytes read from it. */
class CountedInputStream(input: InputStream) : FilterInputStream(input) {
    @JvmField
    var position = 0

    override fun read(): Int {
        val b = super.read()
        if (b >= 0) position++
        return b
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val n = super.read(b, off, len)
        if (n > 0) position += n
        return n
    }

    override fun skip(n: Long): Long {
        val skipped = super.skip(n)
        position += skipped.toInt()
        return skipped
    }
}

/** One tag of an IFD: numbers as a LongArray (rationals as numerator/denominator pairs), bytes, or text. */
class ExifTag(@JvmField val tagId: Short, @JvmField val dataType: Int, @JvmField val componentCount: Int, @JvmField var ifd: Int) {
    @JvmField
    var value: Any? = null

    @JvmField
    var offset = 0

    fun getValueAt(index: Int): Long = when (val v = value) {
        is LongArray -> if (dataType == 5 || dataType == 10) {
            if (v[2 * index + 1] == 0L) 0L else v[2 * index] / v[2 * index + 1]
        } else {
            v[index]
        }
        is ByteArray -> (v[index].toInt() and 0xff).toLong()
        else -> throw IllegalArgumentException("Tag ${tagId.toInt() and 0xffff} has no numeric value")
    }
}

/** The tags of one IFD, by tag id. */
class IfdData(@JvmField val id: Int) {
    @JvmField
    val tags = HashMap<Short, ExifTag>()
}

/** A tag whose value lies further on in the stream. */
class TagEvent(@JvmField val tag: ExifTag, @JvmField val isRequested: Boolean)

class ExifParser(input: InputStream, @JvmField val config: ExifData) {
    @JvmField
    val stream = CountedInputStream(input)

    @JvmField
    var currentIfd = 0

    @JvmField
    var currentTag: ExifTag? = null

    @JvmField
    var stripSizeTag: ExifTag? = null

    @JvmField
    var thumbnailSizeTag: ExifTag? = null

    @JvmField
    val pendingTags = HashMap<Int, TagEvent>()

    private val events = ArrayDeque<Pair<Int, Any>>()

    init {
        val data = stream.readBytes()
        if (data.size < 2 || (data[0].toInt() and 0xff) != 0xff || (data[1].toInt() and 0xff) != 0xd8) {
            throw ExifFormatException("Invalid JPEG format")
        }
        val tiff = findExifSegment(data)
        if (tiff != null) readTiff(data, tiff)
    }

    /** The next event: 0 new IFD, 1 new tag, 5 end. */
    fun next(): Int {
        val event = events.removeFirstOrNull() ?: return 5
        when (event.first) {
            0 -> currentIfd = event.second as Int
            1 -> currentTag = event.second as ExifTag
        }
        return event.first
    }

    /** Values are read when their tag is met: nothing is left to read. */
    fun readFullTagValue(tag: ExifTag) {
        pendingTags.remove(tag.offset)
    }

    /** Start of the TIFF header inside the APP1 Exif segment, or null when the JPEG has none. */
    private fun findExifSegment(data: ByteArray): Int? {
        var pos = 2
        while (pos + 4 <= data.size && (data[pos].toInt() and 0xff) == 0xff) {
            val marker = data[pos + 1].toInt() and 0xff
            if (marker == 0xda || marker == 0xd9) return null
            val length = ((data[pos + 2].toInt() and 0xff) shl 8) or (data[pos + 3].toInt() and 0xff)
            if (marker == 0xe1 && length >= 8 && pos + 10 <= data.size &&
                String(data, pos + 4, 4, Charsets.US_ASCII) == "Exif" && data[pos + 8].toInt() == 0 && data[pos + 9].toInt() == 0
            ) {
                return pos + 10
            }
            pos += 2 + length
        }
        return null
    }

    private fun readTiff(data: ByteArray, start: Int) {
        if (start + 8 > data.size) throw ExifFormatException("Truncated TIFF header")
        val littleEndian = when (String(data, start, 2, Charsets.US_ASCII)) {
            "II" -> true
            "MM" -> false
            else -> throw ExifFormatException("Invalid TIFF byte order")
        }
        fun u16(at: Int): Int {
            val p = start + at
            if (at < 0 || p + 2 > data.size) throw ExifFormatException("Offset out of range: $at")
            val a = data[p].toInt() and 0xff
            val b = data[p + 1].toInt() and 0xff
            return if (littleEndian) a or (b shl 8) else (a shl 8) or b
        }
        fun u32(at: Int): Long =
            if (littleEndian) u16(at).toLong() or (u16(at + 2).toLong() shl 16) else (u16(at).toLong() shl 16) or u16(at + 2).toLong()

        if (u16(2) != 0x2a) throw ExifFormatException("Invalid TIFF header")
        val visited = HashSet<Int>()
        val queue = ArrayDeque<Pair<Int, Int>>()
        queue.add(0 to u32(4).toInt())
        while (queue.isNotEmpty()) {
            val (ifd, offset) = queue.removeFirst()
            if (offset <= 0 || !visited.add(offset)) continue
            events.add(0 to ifd)
            val count = u16(offset)
            for (i in 0 until count) {
                val entry = offset + 2 + 12 * i
                val tagId = u16(entry)
                val type = u16(entry + 2)
                val components = u32(entry + 4).toInt()
                val size = typeSize(type) * components
                if (size <= 0) continue
                val valueAt = if (size <= 4) entry + 8 else u32(entry + 8).toInt()
                if (valueAt < 0 || start + valueAt + size > data.size) continue
                val tag = ExifTag(tagId.toShort(), type, components, ifd)
                tag.offset = valueAt
                tag.value = when (type) {
                    2 -> String(data, start + valueAt, size, Charsets.US_ASCII).trimEnd('\u0000')
                    1, 7 -> data.copyOfRange(start + valueAt, start + valueAt + size)
                    3 -> LongArray(components) { u16(valueAt + 2 * it).toLong() }
                    4 -> LongArray(components) { u32(valueAt + 4 * it) }
                    9 -> LongArray(components) { u32(valueAt + 4 * it).toInt().toLong() }
                    5 -> LongArray(2 * components) { u32(valueAt + 4 * it) }
                    10 -> LongArray(2 * components) { u32(valueAt + 4 * it).toInt().toLong() }
                    else -> continue
                }
                events.add(1 to tag)
                when (tagId) {
                    0x8769 -> queue.add(2 to tag.getValueAt(0).toInt())
                    0x8825 -> queue.add(4 to tag.getValueAt(0).toInt())
                    0xa005 -> queue.add(3 to tag.getValueAt(0).toInt())
                }
            }
            val next = offset + 2 + 12 * count
            if (ifd == 0 && start + next + 4 <= data.size) queue.add(1 to u32(next).toInt())
        }
    }

    private fun typeSize(type: Int): Int = when (type) {
        1, 2, 7 -> 1
        3 -> 2
        4, 9 -> 4
        5, 10 -> 8
        else -> 0
    }
}
