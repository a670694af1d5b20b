package app.review.errors

import com.google.android.play.core.review.model.ReviewErrorCode

/**
 * The in-app review error codes (Play Core's ReviewErrorCode) with the text and the anchor of the
 * ReviewErrorCode reference page that an error report shows for each.
 */
object ReviewErrorCodes {
    @JvmField val messages = HashMap<Int, String>().apply {
        put(ReviewErrorCode.PLAY_STORE_NOT_FOUND, "Play Store app is either not installed or not the official version")
        put(ReviewErrorCode.INVALID_REQUEST, "The request is not valid: a review flow needs the ReviewInfo of an earlier request")
        put(ReviewErrorCode.INTERNAL_ERROR, "The review service failed; try again later")
    }

    @JvmField val urls = HashMap<Int, String>().apply {
        put(ReviewErrorCode.PLAY_STORE_NOT_FOUND, "PLAY_STORE_NOT_FOUND")
        put(ReviewErrorCode.INVALID_REQUEST, "INVALID_REQUEST")
        put(ReviewErrorCode.INTERNAL_ERROR, "INTERNAL_ERROR")
    }
}
