/*
 * Keeps event batches as files in a sessions directory, each named by a random UUID, with a
 * companion file named by appending .metadata to the batch's path. Files are created exclusively,
 * so an existing name raises IOException, and discarded files are moved to the trash directory
 * rather than deleted here. checkStorageAvailable compares the usable space of the sessions
 * directory's filesystem with the caller's limits.
 */
package app.storage.file;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.logging3.BaseLogger;
import app.logging3.PrefixLogger;
import util2.FileUtil;

public class FileBatchStorage implements DiskCacheConfig {

    private final BaseLogger logger = new PrefixLogger("file-system");
    private final File sessionsDir;
    private final File trashDir;

    public FileBatchStorage(File sessionsDir, File trashDir) {
        this.sessionsDir = sessionsDir;
        this.trashDir = trashDir;
    }

    @Override
    public File getMetadataFile(File batchFile) {
        return new File(batchFile.getAbsolutePath() + ".metadata");
    }

    @Override
    public String readFileContents(File metadataFile) throws IOException {
        int n;
        char[] buffer = new char[1024];
        StringBuilder contents = new StringBuilder();
        FileInputStream fis = new FileInputStream(metadataFile);
        // Reads UTF-8 text in 1024-char chunks until read returns -1; try-with-resources closes
        // the reader and, with it, the stream.
        try (InputStreamReader reader = new InputStreamReader(fis, StandardCharsets.UTF_8)) {
            while ((n = reader.read(buffer, 0, buffer.length)) > 0) {
                contents.append(buffer, 0, n);
            }
        }
        return contents.toString();
    }


    /**
     * Checks the amount of available space before allowing the caller to continue.
     *
     * @throws IOException if not enough space is available.
     */
    @Override
    public void checkStorageAvailable(long minFreeSpaceBytes, double minFreeSpacePercentage) throws IOException {
        long availableBytes = getUsableBytes();
        // This is a fraction of total space, not 0 to 100: 20 GB usable of 100 GB gives 0.2, so a
        // caller limit of 0.1 passes and 0.25 fails.
        double availablePercentage = getUsablePercent();
        String event = "availableBytes: " + availableBytes + ", availablePercent: " + availablePercentage;
        // Either limit alone is enough to fail, and equality counts as too little space.
        if (availableBytes <= minFreeSpaceBytes || availablePercentage <= minFreeSpacePercentage) {
            throw new IOException("Not enough storage remaining - " + event);
        }
        logger.debug(event);
    }

    @Override
    public File getSessionsDir() {
        return sessionsDir;
    }

    @Override
    public File createBatchFile() throws IOException {
        String fileName = UUID.randomUUID().toString();
        File batchFile = new File(sessionsDir, fileName);
        // createNewFile returns false when the name already exists, which becomes an IOException.
        boolean success = batchFile.createNewFile();
        if (!success) {
            throw new IOException("Batch UUID Collision! This should never happen.");
        }
        return batchFile;
    }

    @Override
    public File createMetadataFile(File batchFile) throws IOException {
        File metadataFile = getMetadataFile(batchFile);
        boolean success = metadataFile.createNewFile();
        if (!success) {
            throw new IOException("Metadata File Collision! This should never happen.");
        }
        return metadataFile;
    }

    @Override
    public File getTrashDir() {
        return trashDir;
    }

    @Override
    public void moveToTrash(File source) throws IOException {
        FileUtil.moveToTrash(source, trashDir);
    }

    @Override
    public File[] listBatchFiles() {
        // listFiles returns null when the directory is missing or unreadable, so callers get an
        // empty array instead; the result also holds the .metadata files kept beside the batches.
        File[] files = sessionsDir.listFiles();
        return files == null ? new File[0] : files;
    }

    @SuppressLint("UsableSpace")
    public long getUsableBytes(){
        return sessionsDir.getUsableSpace();
    }

    public double getUsablePercent() {
        long total = sessionsDir.getTotalSpace();
        return (double) getUsableBytes() / total;
    }
}
