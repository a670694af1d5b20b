package app.ui2

import com.aldevan.solsavel.model.RESPONSES
import com.aldevan.solsavel.model.ResponseVerifyUser

// The PlusYouClub response models are Kotlin data classes; the login code reads them through their
// Java getter names. These hand each getter on to its property.

fun ResponseVerifyUser.getRESPONSE(): RESPONSES? = rESPONSE

fun RESPONSES.getSessionId(): String? = sessionId

fun RESPONSES.getId(): String? = id

fun RESPONSES.getName(): String? = name

fun RESPONSES.getCountry(): String? = country

fun RESPONSES.getMsg(): String? = msg
