package app.persistence;

/**
 * Opens an {@link EventBatch} for reading.
 */

public interface BatchOpener {
    /**
     * Throws BatchReadException if the batch cannot be opened for reading.
     */
    ResourceBearer openBatch(EventBatch batch) throws StorageErrors.BatchReadException;
}
