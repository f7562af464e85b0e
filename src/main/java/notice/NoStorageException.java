package notice;

/** A download that cannot be saved because external storage is not mounted. */
public class NoStorageException extends RuntimeException {
}
