package com.brabelia.mobilesdk.sync.request

import network2.io.DownloadedFile

/**
 * Wraps the response from a Api request.
 * Valid responses are determined by the corresponding HTTP request and response data.
 */
interface ApiResponse {
    /**
     * Returns status code from Api response. See StatusCode enum for known codes.
     */
    val statusCode: StatusCode

    /**
     * Returns body of Api response as text.
     */
    fun toText(catchException: Boolean = true): String?

    /**
     * Returns response body as DownloadFileInfo.
     */
    fun toDownloadFileInfo(): DownloadedFile

    /**
     * Decodes a Json from api response and return a instance from class type specified.
     */
    fun <T> toJson(type: Class<T>): T
}
