package failures

/** What a background save recorded as its failure; the waiting thread throws it (save.SaveTask). */
class SaveFailure(message: String?, cause: Throwable?) : Exception(message, cause)
