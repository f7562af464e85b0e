/*
 * Chooses where event batches are kept: disk storage in the given directory when configuration.o()
 * returns true, and memory storage otherwise or when disk setup fails.
 */
package app.persistence;

import app.logging3.BaseLogger;
import app.logging3.PrefixLogger;
import app.persistence.disk.DiskBatchStorage;
import app.storage.file.DiskCacheConfig;
import app.storage.file.DiskCacheConfigBuilder;

import com.logrocket.core.d_2;

import util2.DiskCacheSupport;

import java.io.File;
import java.io.IOException;

public class StorageProvider {
    private final BaseLogger log = new PrefixLogger("persistence");

    private BatchStorage createMemoryStorage() {
        return new InMemoryBatchStorage();
    }

    private BatchStorage createDiskStorage(File dir) throws IOException {
        DiskCacheConfigBuilder configBuilder = new DiskCacheConfigBuilder(dir);
        DiskCacheConfig diskCacheConfig = configBuilder.build();
        // The directory is prepared before the storage is built, and any failure here propagates
        // to createStorage.
        DiskCacheSupport.forDirectory(diskCacheConfig.getDirectory()).prepare();

        // Default 100MB cap.
        long maxSizeBytes = 100L * 1024L * 1024L;
        // Caps the disk cache at 100 MiB (104857600 bytes); the second argument is passed as
        // given.
        diskCacheConfig.setSizeLimit(maxSizeBytes, 0.15);
        return new DiskBatchStorage(diskCacheConfig);
    }

    public BatchStorage createStorage(File dir, d_2 configuration) {
        if (configuration.o()) {
            try {
                return createDiskStorage(dir);
            } catch (Throwable err) {
                log.warnWithCause("Failed to initialize Disk adapter", err);
            }
        } else {
            log.info("Disk persistence is disabled.");
        }
        return createMemoryStorage();
    }
}
