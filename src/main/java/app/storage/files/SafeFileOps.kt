package app.storage.files

import app.sync.SyncLog
import java.io.File
import java.io.FileFilter

/**
 * Checks if the file is readable.
 *
 * @return `true` if the file exists and can be read; `false` otherwise
 * @receiver the file to be checked for readability
 * @see File.canRead
 */
fun File.canReadSafe(): Boolean = safeCall(false) { canRead() }

/**
 * Checks if the file can be written to.
 *
 * @return `true` if the file exists and can be written to; `false` otherwise
 * @receiver the file to be checked for writability
 * @see File.canWrite
 */
fun File.canWriteSafe(): Boolean = safeCall(false) { canWrite() }

/**
 * Deletes the file.
 *
 * @return `true` if the file exists and is successfully deleted; `false` otherwise
 * @receiver the file to be deleted
 * @see File.delete
 */
fun File.deleteSafe(): Boolean = safeCall(false) { delete() }

/**
 * Checks if the file or folder exists.
 *
 * @return `true` if the file or folder exists; `false` otherwise
 * @receiver the file to be checked for existence
 * @see File.exists
 */
fun File.existsSafe(): Boolean = safeCall(false) { exists() }

/**
 * Checks if the path represents a file.
 *
 * @return `true` if this representation exists and is a normal file; `false` otherwise
 * @receiver the file to be checked for being a normal file
 * @see File.isFile
 */
fun File.isFileSafe(): Boolean = safeCall(false) { isFile() }

/**
 * Returns the length of the file.
 *
 * @return the length of the file, measured in bytes, or `0` if the file does not exist or a [SecurityException] is thrown
 * @receiver the file whose length is to be returned
 * @see File.length
 */
fun File.lengthSafe(): Long = safeCall(0) { length() }

/**
 * Lists the files in a directory that match the given filter.
 *
 * @param filter [FileFilter] the filter to apply to the file list
 * @return an array of File objects representing the files in this directory that match the filter,
 * or null if this is not a directory, an I/O error occurs or a [SecurityException] is thrown
 * @see File.listFiles
 */
fun File.listFilesSafe(filter: FileFilter): Array<File>? = safeCall(null) { listFiles(filter) }

/**
 * Creates the directory specified by the abstract pathname, including any necessary parent directories.
 *
 * @return `true` if and only if the directory was created, along with all necessary parent directories; `false` otherwise
 * @receiver the directory to be created, along with any necessary parent directories, represented by this abstract pathname
 * @see File.mkdirs
 */
fun File.mkdirsSafe(): Boolean = safeCall(false) { mkdirs() }

/**
 * Renames the file.
 *
 * @param dest File The new File object representing the name of the target file.
 */
fun File.renameToSafe(dest: File): Boolean = safeCall(false) { renameTo(dest) }

// Runs the block on this file, logging and returning the default when a SecurityException is thrown
private fun <T> File.safeCall(default: T, block: File.() -> T): T {
    // Only SecurityException is caught; any other exception from the block reaches the caller.
    return try {
        block()
    } catch (ex: SecurityException) {
        // The path is logged with the exception attached, so denied access can be traced to its
        // file.
        SyncLog.tag.e("Security exception was thrown for file $path", ex)
        // The default matches each wrapper's ordinary failure value, so lengthSafe gives 0 and
        // existsSafe gives false for both a missing and an inaccessible file.
        default
    }
}
