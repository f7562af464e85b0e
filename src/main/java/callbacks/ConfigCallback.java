package callbacks;

/**
 * Callback registered on the remote configuration; it carries no member of its own.
 */
public interface ConfigCallback {
}
