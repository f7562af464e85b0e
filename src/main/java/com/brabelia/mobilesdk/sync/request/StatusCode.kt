/*
 * Maps known HTTP status codes to constants.
 */
package com.brabelia.mobilesdk.sync.request

enum class StatusCode(private val code: Int) {

    OK(200),
    NOT_MODIFIED(304),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    //Http Server Error 5xx
    SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    UNKNOWN(-1);

    companion object {
        private val codesByValue = values().associateBy { it.code }

        /**
         * Looks the code up in a map built once from all constants; anything unlisted, such as
         * 502, becomes UNKNOWN.
         */
        fun fromCode(code: Int): StatusCode = codesByValue[code] ?: UNKNOWN
    }
}
