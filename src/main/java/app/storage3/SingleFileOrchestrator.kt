/*
 * File factory backed by one fixed file. Part and merged requests both return that file after
 * creating its parent directories, and the size argument is ignored. getMergedFile returns null
 * when the file is in the excluded set, and there is no directory.
 */
package app.storage3

import app.storage.files.FileFactory
import app.storage.files.mkdirsSafe
import java.io.File

class SingleFileOrchestrator(
    private val file: File
): FileFactory {

    override fun getPartFile(size: Int): File {
        file.parentFile?.mkdirsSafe()
        return file
    }

    override fun getMergedFile(excludeFiles: Set<File>): File? {
        file.parentFile?.mkdirsSafe()
        return if (excludeFiles.contains(file)) {
            null
        } else { file }
    }

    override fun getDirectory(): File? = null
}
