/*
 * Two-state scope value, NONE or ALL, with no behaviour of its own.
 */
package app.tracking;

public enum CollectionScope {
    NONE,
    ALL
}
