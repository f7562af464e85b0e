/*
 * Series categories, with separate series and next-only variants for external transfers.
 */
package transfers.model;

public enum TransferSeriesType {
    EXTERNAL_SERIES,
    EXTERNAL_NEXT,
    INTERNAL_SERIES
}
