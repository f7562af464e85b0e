/*
 * Reads the parts of one downloaded survey package from its version folder and installs new
 * packages there. Each reader asks PathService for serverId/surveyId/packages/version, appends a
 * fixed file name, and has FileService read or parse it, so a missing or malformed file surfaces
 * as that call's exception.
 */
package app.path

import android.net.Uri
import app.survey3.ResourceInfo
import app.survey3.StatePackageInfo
import app.survey3.SurveySettings
import com.google.gson.reflect.TypeToken
import java.io.FileNotFoundException

class PackageService(
    private var fileService: FileService,
    private var pathService: PathService
) {

    fun getConfig(serverId: String, surveyId: String, version: Int): SurveySettings { // configs.json
        val versionRoot = pathService.getVersionPath(serverId, surveyId, version)
        val fileUri = versionRoot.buildUpon().appendPath("configs.json").build()
        return fileService.readJson(SurveySettings::class.java, fileUri)
    }

    fun getStates(serverId: String, surveyId: String, version: Int): StatePackageInfo { // states.json
        val versionRoot = pathService.getVersionPath(serverId, surveyId, version)
        val fileUri = versionRoot.buildUpon().appendPath("states.json").build()
        return fileService.readJson(StatePackageInfo::class.java, fileUri)
    }

    fun getTexts(serverId: String, surveyId: String, version: Int, resId: Int): List<ResourceInfo> { // texts\res_{resId}.json
        val pathRoot = pathService.getVersionPath(serverId, surveyId, version)
        val folderUri = pathRoot.buildUpon().appendPath("texts").appendPath("res_$resId.json").build()
        // Parsed as an array and copied to a list, since a JSON array maps directly to
        // Array<ResourceInfo>.
        return fileService.readJson(Array<ResourceInfo>::class.java, folderUri).toList()
    }

    fun getQuestion(serverId: String, surveyId: String, version: Int, questionId: String): String { // questions\{questionId}.json
        val pathRoot = pathService.getVersionPath(serverId, surveyId, version)
        val fileUri = pathRoot.buildUpon().appendPath("questions").appendPath("$questionId.json").build()
        // Returns the question file's raw text without parsing it.
        return fileService.readText(fileUri)
    }

    fun getQuestionMap(serverId: String, surveyId: String, version: Int): Map<String, String> { // questions\questionMap.json
        val pathRoot = pathService.getVersionPath(serverId, surveyId, version)
        val fileUri = pathRoot.buildUpon().appendPath("questions").appendPath("questionMap.json").build()
        // The TypeToken keeps the String-to-String type arguments that a plain class literal would
        // lose to erasure.
        val type = object : TypeToken<HashMap<String, String>>() {}.type
        // Only a missing file falls back to an empty map; parse errors and other failures still
        // propagate.
        return try { fileService.readJsonType<Map<String, String>>(type, fileUri) } catch (ex: FileNotFoundException) { mapOf() }
    }

    fun getGeneratorCode(serverId: String, surveyId: String, version: Int): String {
        val pathRoot = pathService.getVersionPath(serverId, surveyId, version)
        val fileUri = pathRoot.buildUpon().appendPath("GeneratorCode.js").build()
        return fileService.readText(fileUri)
    }

    fun parseFileName(filename: String): Pair<String, Int> {
        // Everything from the first dot on is dropped before splitting on underscores, e.g.
        // "pkg_abc_v3.zip" gives tokens pkg, abc, v3 and returns ("abc", 3); fewer than three
        // tokens throws IndexOutOfBoundsException and a non-numeric version throws
        // NumberFormatException.
        val tokens = filename.split(".").first().split("_")
        val packageVersion = tokens[1]
        val defaultVersion = tokens[2].substringAfter("v").toInt()
        return Pair(packageVersion, defaultVersion)
    }

    fun copyPackage(srcUri: Uri, serverId: String, surveyId: String, version: Int) {
        // Extracts the archive straight into the version folder; files already there under other
        // names are kept.
        val targetPath = pathService.getVersionPath(serverId, surveyId, version)
        fileService.unzip(srcUri, targetPath)
    }
}
