/*
 * Reads UTF-8 text from assets and raw resources, checks whether a content URI can be opened,
 * parses an XML plist asset into a map, and streams an HTTP response body into a file under the
 * downloads path. The read and parse helpers log failures and return an empty string or null
 * instead of throwing, while saving a body lets I/O errors reach the caller. Each helper opens and
 * closes its own stream, with no shared state.
 */
package app.util3

import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import app.account.support.Logger
import app.format.PlistParser
import app.format.StorageUtil
import java.io.File
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

object AssetReader {

    fun readAssetText(assetManager: AssetManager, filePath: String): String {
        val html = try {
            assetManager.open(filePath).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            Logger.d(assetManager, e)
            ""
        }
        return html
    }

    fun readRawResourceText(resources: Resources, resourceId: Int): String {
        val script = try {
            resources.openRawResource(resourceId).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            Logger.d(resources, e)
            ""
        }
        return script
    }

    @Suppress("SwallowedException")
    fun canOpenUri(contentResolver: ContentResolver, fileUri: Uri): Boolean {
        return try {
            // A null stream from the resolver gives false; a non-null stream is closed at once
            // because only openability is tested.
            contentResolver.openInputStream(fileUri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun parseXmlAsset(assetManager: AssetManager, fileName: String): HashMap<String, Any>? {
        // The suffix check is case-sensitive and needs no dot, so "dataxml" passes while
        // "data.XML" returns null; a root that is not a HashMap throws ClassCastException, caught
        // below as null.
        if (fileName.endsWith("xml")) {
            return try {
                assetManager.open(fileName).use { inputStream ->
                    val parser = PlistParser(inputStream)
                    parser.rootObject as HashMap<String, Any>
                }
            } catch (e: Exception) {
                Logger.d(assetManager, e)
                null
            }
        }
        return null
    }

    fun saveResponseBody(body: ResponseBody, fileName: String): String {
        val path = StorageUtil.getDownloadsPath()
        val out = "$path/$fileName"
        // An existing file at this path is overwritten; the sink and body are closed even if writeAll throws.
        body.use {
            val sink = File(out).sink().buffer()
            sink.use { it.writeAll(body.source()) }
        }
        return out
    }
}
