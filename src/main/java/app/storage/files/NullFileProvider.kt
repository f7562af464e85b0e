/*
 * Implements FileFactory by returning null for every directory, part-file and merged-file request,
 * whatever arguments are passed.
 */
package app.storage.files

import java.io.File

class NullFileProvider : FileFactory {
    override fun getDirectory(): File? {
        return null
    }

    override fun getPartFile(partNumber: Int): File? {
        return null
    }

    override fun getMergedFile(excludeFiles: Set<File?>): File? = null
}
