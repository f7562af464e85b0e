/*
 * Callbacks a DownloadFileTask uses to report readiness, completion with the saved path, and
 * failure.
 */
package app.download;

public interface DownloadListener {
    void onFileFailed(DownloadFileTask task, Throwable exception);

    void onFileReady();

    void onFileCompleted(String path);
}
