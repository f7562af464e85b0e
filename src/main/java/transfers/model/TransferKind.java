/*
 * Distinguishes external transfers from internal ones.
 */
package transfers.model;

public enum TransferKind {
    EXTERNAL,
    INTERNAL
}
