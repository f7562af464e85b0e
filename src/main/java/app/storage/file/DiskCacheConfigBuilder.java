/*
 * Creates the sessions and trash subdirectories under a base directory through
 * FileUtil.ensureDirectory and returns a FileBatchStorage using them.
 */
package app.storage.file;

import java.io.File;
import java.io.IOException;

import util2.FileUtil;

public class DiskCacheConfigBuilder {
    private final File baseDir;

    public DiskCacheConfigBuilder(File baseDir){
        this.baseDir = baseDir;
    }

    public DiskCacheConfig createStorage() throws IOException {
        File sessionDir = new File(baseDir, "sessions");
        File trashDir = new File(baseDir, "trash");
        FileUtil.ensureDirectory(sessionDir);
        FileUtil.ensureDirectory(trashDir);
        return new FileBatchStorage(sessionDir, trashDir);
    }
}
