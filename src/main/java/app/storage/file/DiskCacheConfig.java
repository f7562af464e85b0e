package app.storage.file;

import java.io.File;
import java.io.IOException;

/**
 * Storage for batches of serialized events kept on disk.
 */
public interface DiskCacheConfig {

    File getMetadataFile(File file) throws IOException;

    String readFileContents(File file) throws IOException;

    /**
     * Checks the amount of available space before allowing the caller to continue.
     *
     * @throws IOException if not enough space is available.
     */
    void checkStorageAvailable(long maxAvailableBytes, double maxAvailablePercent) throws IOException;

    File getSessionsDir();

    File createBatchFile() throws IOException;

    /**
     * Creates the file that getMetadataFile pairs with the given batch file.
     */
    File createMetadataFile(File batchFile) throws IOException;

    File getTrashDir();

    void moveToTrash(File source) throws IOException;

    /**
     * Never null in FileBatchStorage. A missing or unreadable directory gives an empty array.
     */
    File[] listBatchFiles();

}
