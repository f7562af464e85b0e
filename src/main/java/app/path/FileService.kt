/*
 * Performs file reads, JSON parsing, directory creation, zip extraction and deletion, each
 * addressed by a Uri whose path is turned into a java.io.File. Every public method is synchronized
 * on the instance, so calls on one FileService run one at a time.
 */
package app.path

import android.net.Uri
import app.device2.Log2
import app.util2.wrapWithGson
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class FileService {

    @Synchronized
    fun createFile(uri: Uri, filename: String): File {
        // The filename is appended as one segment; createNewFile leaves an existing file in place
        // and needs the parent folder to exist.
        val fileUri = uri.buildUpon()
            .appendPath(filename)
            .build()
        return File(fileUri.path).also { it.createNewFile() }
    }

    private fun readFileText(path: String): String {
        // A missing file throws FileNotFoundException, which getQuestionMap in PackageService
        // relies on.
        return File(path).bufferedReader().use { it.readText() }
    }

    @Synchronized
    fun <TObject> readJson(clazz: Class<TObject>, uri: Uri): TObject {
        val text = readFileText(uri.path)
        return text.wrapWithGson().fromJson(clazz)
    }

    /**
     * Takes a reflective Type so callers can read generic targets such as maps built with
     * TypeToken.
     */
    @Synchronized
    fun <TObject> readJsonType(clazz: Type, uri: Uri): TObject {
        val text = readFileText(uri.path)
        return text.wrapWithGson().fromJson(clazz)
    }

    @Synchronized
    fun makeDirs(uri: Uri) {
        val dir = File(uri.path)
        dir.mkdirs()
    }

    @Synchronized
    fun unzip(srcUri: Uri, destUri: Uri) {
        val targetDir = File(destUri.path).also{ it.mkdirs() }
        val buffer = ByteArray(2048)
        // The source stream is opened before the try, so a missing archive throws to the caller
        // instead of being logged.
        val zip = ZipInputStream(FileInputStream(File(srcUri.path)))
        try {
            var zipEntry: ZipEntry? = zip.nextEntry
            while(zipEntry != null) {
                val fileName = zipEntry.name
                // entries that would end up outside the target folder are skipped
                val entryFile = File(destUri.buildUpon().appendPath(fileName).build().path)
                // The trailing separator keeps out a sibling folder with the same prefix, e.g.
                // target /a/1 accepts /a/1/x but rejects /a/10/x.
                if (!entryFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                    zipEntry = zip.nextEntry
                    continue
                }
                if (zipEntry.isDirectory) {
                    destUri.buildUpon().appendPath(fileName).build().let {
                        File(it.path).mkdirs()
                    }
                } else {
                    val uri = destUri.buildUpon().appendPath(fileName).build()
                    // Parent folders are made here because a file entry can come before, or
                    // without, its directory entry; an existing file is overwritten.
                    File(uri.path).also { it.parentFile?.mkdirs() }.outputStream().use { output ->
                    do {
                        // read returns -1 at the end of the current entry, which ends the copy
                        // loop.
                        val count = zip.read(buffer)
                        if (count <= 0) break
                        output.write(buffer, 0, count)
                    } while (true)
                    }
                }
                zipEntry = zip.nextEntry
            }
        } catch (ex: Exception) {
            // Any failure stops extraction and is logged rather than thrown, so entries already
            // written stay on disk.
            Log2.logWarning("Couldn't unzip file!", ex)
        } finally {
            zip.closeEntry()
            zip.close()
        }
    }

    @Synchronized
    fun delete(uri: Uri) {
        val rootDir = File(uri.path)
        rootDir.deleteRecursively()
    }

    /**
     * Compares names without extension, so exclude "5" keeps both "5" and "5.zip"; a missing path
     * or a plain file is left alone.
     */
    @Synchronized
    fun deleteExcept(uri: Uri, exclude: String) {
        val rootDir = File(uri.path)
        if (rootDir.exists().not() || rootDir.isDirectory.not())
            return
        rootDir.listFiles()
            .filter { it.nameWithoutExtension != exclude }
            .forEach { it.deleteRecursively() }
    }

    @Synchronized
    fun readText(uri: Uri): String {
        val file = File(uri.path)
        return file.bufferedReader().use { it.readText() }
    }
}
