package com.brabelia.mobilesdk.sync.request

/**
 * A set of common HTTP request actions used by api request class
 */
interface ApiRequest {

    /**
     * Returns wrapped response for generic HTTP get request
     */
    suspend fun get(url: String, headers: Map<String, String>): ApiResponse

    /**
     * Returns wrapped response for generic HTTP put request
     */
    suspend fun put(url: String, headers: Map<String, String>, body: Any): ApiResponse

    /**
     * Returns wrapped response for generic HTTP post request
     */
    suspend fun post(url: String, headers: Map<String, String>, body: Any): ApiResponse

    /**
     * Returns wrapped response for generic HTTP delete request
     */
    suspend fun delete(url: String, headers: Map<String, String>): ApiResponse

    /**
     * Returns wrapped response for generic HTTP download file request.
     * This object contains local path of the downloaded file.
     */
    suspend fun download(url: String, headers: Map<String, String>): ApiResponse

}
