package files;

/**
 * A file message of a conversation (an image, document or voice file sent or received) as the
 * messaging layer keeps it; its load status is stored by ordinal and restored with values().
 */
public class FileMessageModel {

    /** Where a file's upload or download stands. */
    public enum LoadStatus {
        NOT_STARTED,
        PROCESSING,
        REQUESTING_URL,
        UPLOADING,
        DOWNLOADING,
        COMPLETED,
        FAILED,
        PREVIEW_ERROR
    }
}
