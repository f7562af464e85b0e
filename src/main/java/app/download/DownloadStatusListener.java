package app.download;

/**
 * Receives progress and errors for a download.
 */
public interface DownloadStatusListener {
    void onStarted();

    void onProgress(fd0.b_2 task);

    void onFileError(fd0.b_2 task, Throwable exception);
}
