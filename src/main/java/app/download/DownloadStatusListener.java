/*
 * Callbacks for the start, progress and error of an upload task.
 */
package app.download;

import fileupload.BaseUploadTask;

public interface DownloadStatusListener {
    void onStarted();

    void onProgress(BaseUploadTask task);

    void onFileError(BaseUploadTask task, Throwable exception);
}
