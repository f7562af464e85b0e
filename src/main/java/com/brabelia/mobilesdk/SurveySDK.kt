/*
 * Wraps survey database reads and deletes so that any failure surfaces as
 * ExpressionMessageException carrying the original cause, and downloads survey packages. Each
 * download runs in the shared coroutine scope from CoreContext under one mutex. Inside the mutex,
 * a throttle keyed by server and survey may skip the request. Otherwise the code ensures the
 * survey directory, reads the stored package version and asks configs to fetch the package. The
 * blocking download simply awaits the async one.
 */
package com.brabelia.mobilesdk

import app.database.error.ExpressionMessageException
import app.device2.Log2
import app.device2.Throttle
import synchronization.SyncContext as CoreContext
import app.path.CoreContext as PathCoreContext
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.externals.Survey
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SurveySDK {
    /**
     * A single lock for every survey, so downloads of different surveys also wait for each other,
     * and the throttle check and mark happen atomically.
     */
    private val dashboardDownloadMutex = Mutex()
    /**
     * Shared by all downloads; keys are recorded with markSeen only after a successful download.
     */
    private val tokenTimeTracker = Throttle(1000)

    /**
     * Runs before the package version is read, so a path failure aborts the download as a failure.
     */
    private fun configureSurvey(serverId: String, surveyId: String) {
        PathCoreContext.requireInstance().path.ensureSurveyDir(serverId, surveyId)
    }

    @Throws(ExpressionMessageException::class)
    fun getSurveyList(): List<Survey> {
        // Any exception from the context lookup or the query is rethrown with the original as
        // cause.
        try {
            return DbContext.requireInstance().survey.getSurveyList()
        } catch (e: Exception) {
            throw ExpressionMessageException("Failed to get survey list", e)
        }
    }

    @Throws(ExpressionMessageException::class)
    fun getSurvey(serverId: String, surveyId: String): Survey? {
        try {
            return DbContext.requireInstance().survey.getSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw ExpressionMessageException("Failed to get survey", e)
        }
    }

    @Throws(ExpressionMessageException::class)
    fun deleteSurvey(serverId: String, surveyId: String) {
        try {
            DbContext.requireInstance().survey.deleteSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw ExpressionMessageException("Failed to delete survey", e)
        }
    }

    /**
     * Downloads the package of the survey identified by server id and survey id,
     * blocking the calling thread until the download has finished.
     */
    @Throws(InterruptedException::class)
    fun downloadSurvey(serverId: String, surveyId: String): SurveyDownloadResult {
        // Blocks the calling thread until the deferred completes and returns its result.
        return runBlocking {
            downloadSurveyAsync(serverId, surveyId).await()
        }
    }

    /**
     * Asynchronously downloads the package of the survey identified by server id and survey id.
     *
     * Downloads run one at a time; a request for a survey that the time tracker does not
     * accept is skipped and reported as successful.
     */
    fun downloadSurveyAsync(serverId: String, surveyId: String): Deferred<SurveyDownloadResult> {
        return CoreContext.requireInstance().scopeHolder.async {
            val transform = dashboardDownloadMutex.withLock {
                // For server "s1" and survey "42" the key is "s1-42".
                val transformKey = "$serverId-$surveyId"
                if (!tokenTimeTracker.tryAcquire(transformKey)) {
                    Log2.logInfo("Survey[${surveyId}] is skipped by queue")
                    // A skip returns success with no error, indistinguishable from a completed
                    // download.
                    return@withLock SurveyDownloadResult(true, null)
                }

                val packageVersion = try {
                    configureSurvey(serverId, surveyId)
                    val survey = DbContext.requireInstance().survey.getSurvey(serverId, surveyId)
                    // With no stored survey, -1 is passed as the package version.
                    survey?.packageVersion ?: -1
                } catch (e: Exception) {
                    Log2.error("Failed to initialize survey paths", e)
                    return@withLock SurveyDownloadResult(false, e)
                }

                try {
                    CoreContext.requireInstance().configs.downloadPackage(serverId, surveyId, packageVersion)
                    Log2.logInfo("Survey[${surveyId}] is successfully downloaded")
                    // Failed downloads are never marked, so a retry is not skipped on their
                    // account.
                    tokenTimeTracker.markSeen(transformKey)
                } catch (e: Exception) {
                    Log2.error("Failed to download survey package", e)
                    return@withLock SurveyDownloadResult(false, e)
                }

                SurveyDownloadResult(true, null)
            }

            transform
        }
    }

    /**
     * Set through setUniqueIdProvider; null clears it.
     */
    internal var uniqueIdProvider: UniqueIdProvider? = null

    fun setUniqueIdProvider(uniqueIdProvider: UniqueIdProvider?) {
        this.uniqueIdProvider = uniqueIdProvider
    }
}
