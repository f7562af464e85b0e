/*
 * Unchecked error signalling that a downloaded file could not be written.
 */
package app.notice;

public class DownloadException extends RuntimeException {
}
