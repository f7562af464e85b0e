/*
 * Builds the on-disk layout under one root folder: shared and temp at the top, then serverId,
 * serverId/surveyId, and under a survey its temp, packages/version and responses/guid folders,
 * plus the database files inside them. The getters only compose Uris; folders are created by
 * createDirectory during construction and by the ensure methods, which callers run before writing.
 */
package app.path

import android.app.Application
import android.net.Uri
import app.device2.Log2
import com.brabelia.mobilesdk.core.DatabaseType
import java.io.File

class PathService(application: Application, rootPath: Uri?) {

    /**
     * When the setup gives no root, a folder under the app's internal files directory is used.
     */
    private val rootUri: Uri = rootPath ?: Uri.Builder()
        .path(File(application.filesDir, "mobilesurveysdk").path)
        .build()
    /**
     * Must stay declared after rootUri, since createDirectory reads rootUri and properties
     * initialize in declaration order.
     */
    private val sharedUri: Uri = createDirectory("shared")
    private val tempUri: Uri = createDirectory("temp")

    private fun createDirectory(folderName: String): Uri {
        val uri = Uri.Builder()
            .path(rootUri.path)
            .appendPath(folderName)
            .build()
        // mkdirs makes the root too, so shared and temp exist as soon as the service is built.
        File(uri.path).mkdirs()
        return uri
    }
    
    init {
        // The init block runs after sharedUri and tempUri, so by this point the root already holds
        // both folders.
        Log2.logError("Root Folder: ${rootUri.path}")
    }
    
    /** Path to the core database in the shared folder */
    val sharedDatabasePath: Uri get() = 
        sharedUri.buildUpon()
            .appendPath("${DatabaseType.CORE.fileName}.sqlite")
            .build()

    // region [Server]

    fun getTriggerPath(serverId: String): Uri =
        rootUri.buildUpon()
            .appendPath(serverId)
            .build()

    /** Path to the trigger database in the server folder */
    fun getTriggerDatabasePath(serverId: String): Uri = 
        getTriggerPath(serverId).buildUpon()
            .appendEncodedPath("${DatabaseType.TRIGGER.fileName}.sqlite")
            .build()

    // endregion

    // region [Survey]

    fun getSurveyPath(serverId: String, surveyId: String): Uri =
        rootUri.buildUpon()
            .appendPath(serverId)
            .appendPath(surveyId)
            .build()

    /**
     * Only the survey folder's existence is checked; when it is already there, temp and packages
     * are not created by this call.
     */
    fun ensureSurveyDir(serverId: String, surveyId: String) {
        val surveyPath = getSurveyPath(serverId, surveyId)
        if (File(surveyPath.path).exists()) return
        val surveyTempPath = surveyPath.buildUpon().appendPath("temp").build()
        // mkdirs also creates the server and survey folders above it.
        File(surveyTempPath.path).mkdirs()
        val surveyPackagesPath = getPackagesPath(serverId, surveyId)
        File(surveyPackagesPath.path).mkdirs()
    }

    fun getSurveyDatabasePath(serverId: String, surveyId: String): Uri = 
        getSurveyPath(serverId, surveyId).buildUpon()
            .appendPath("${DatabaseType.SURVEY.fileName}.sqlite")
            .build()

    /** Path to Server/Survey/packages */
    fun getPackagesPath(serverId: String, surveyId: String): Uri =
        getSurveyPath(serverId, surveyId).buildUpon()
            .appendPath("packages")
            .build()

    /** Path to Server/Survey/packages/version */
    fun getVersionPath(serverId: String, surveyId: String, version: Int): Uri =
        Uri.Builder()
            .path(getPackagesPath(serverId, surveyId).path)
            .appendPath(version.toString())
            .build()

    // endregion

    // region [Response]

    fun getResponsePath(serverId: String, surveyId: String, guid: String): Uri =
        Uri.Builder()
            .path(getSurveyPath(serverId, surveyId).path)
            .appendPath("responses")
            .appendPath(guid)
            .build()

    fun ensureResponseDir(serverId: String, surveyId: String, guid: String) {
        val responsesPath = getResponsePath(serverId, surveyId, guid)
        // The exists check only skips the call; mkdirs alone also creates the survey and responses
        // folders on the way.
        if (File(responsesPath.path).exists()) return
        File(responsesPath.path).mkdirs()
    }

    fun ensureServerDir(serverId: String) {
        val serverPath = getTriggerPath(serverId)
        if (File(serverPath.path).exists()) return
        File(serverPath.path).mkdirs()
    }

    fun getResponseDatabasePath(serverId: String, surveyId: String, guid: String): Uri = 
        getResponsePath(serverId, surveyId, guid).buildUpon()
            .appendEncodedPath("${DatabaseType.RESPONSE.fileName}.sqlite")
            .build()

    // endregion

    fun getTempUri(): Uri = tempUri
}
