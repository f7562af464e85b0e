/*
 * Groups the file persistence limits in one value type. The defaults work out to 5 s, 4 MiB, 512
 * KiB, 500 items, 18 h and 512 MiB.
 */
package app.storage.files

data class FilePersistenceConfig(
    val recentDelayMs: Long = 1000 * 5L,
    val maxBatchSize: Long = 1024 * 1024 * 4L,
    val maxItemSize: Long = 1024 * 512L,
    val maxItemsPerBatch: Int = 500,
    val oldFileThreshold: Long = 1000 * 60 * 60 * 18L,
    val maxDiskSpace: Long = 1024 * 1024 * 512L
) {
    companion object
}
