package com.brabelia.mobilesdk.sync.request

import survey.model2.ClientCredentials
import survey.model2.SurveyResponse

/**
 * Defines an Api Request that abstracts and encapsulates communication with the server.
 */
interface ApiRequestProvider {

    /**
     * Performs HTTP request for an auth token and returns API response.
     */
    suspend fun getAuthToken(serverId: String, credendials: ClientCredentials): ApiResponse

    /**
     * Performs HTTP request for the counters of a program and returns API response.
     */
    suspend fun getCounters(serverId: String, programKey: String): ApiResponse

    /**
     * Performs HTTP request for a program and returns API response.
     */
    suspend fun getProgram(serverId: String, programKey: String, publishedVersion: Long): ApiResponse

    /**
     * Performs HTTP request to download survey package and returns API response.
     */
    suspend fun downloadPackage(serverId: String, surveyId: String, currentVersion: Int): ApiResponse

    /**
     * Performs HTTP request to upload a respondent and returns API response.
     */
    suspend fun uploadRespondent(serverId: String, respondentGuid: String, response: SurveyResponse): ApiResponse
}
