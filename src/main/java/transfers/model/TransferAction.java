/*
 * Tells whether a transfer is being added, edited or restored.
 */
package transfers.model;

public enum TransferAction {
    ADD_NEW_TRANSFER,
    EDIT_TRANSFER,
    RESTORE_TRANSFER
}
