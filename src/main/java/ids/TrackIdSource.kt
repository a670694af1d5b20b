package ids

/**
 * Track ids for the tracks a payload reader opens: the first id is firstTrackId, each next one trackIdIncrement
 * more. The format id is "programNumber/trackId", or the track id alone when there is no program number.
 */
class TrackIdSource(
    private val programNumber: Int,
    private val firstTrackId: Int,
    private val trackIdIncrement: Int
) {
    @JvmField
    var trackId: Int = Int.MIN_VALUE

    @JvmField
    var formatId: Any? = null

    constructor(firstTrackId: Int, trackIdIncrement: Int) : this(Int.MIN_VALUE, firstTrackId, trackIdIncrement)

    fun generateNextId() {
        trackId = if (trackId == Int.MIN_VALUE) firstTrackId else trackId + trackIdIncrement
        formatId = if (programNumber != Int.MIN_VALUE) "$programNumber/$trackId" else trackId.toString()
    }

    /** Fails until generateNextId was called once. */
    fun checkGenerated() {
        check(trackId != Int.MIN_VALUE) { "generateNextId() must be called before retrieving ids." }
    }
}
