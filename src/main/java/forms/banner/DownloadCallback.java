/*
 * Callbacks through which PdfDownloader reports a saved file's path or why downloading failed.
 */
package forms.banner;

import app.bank.data.ServiceError;

public interface DownloadCallback {
    void onFileDownloaded(String path);

    void onSaveFailed();

    void onNetworkUnavailable();

    void onFailure(ServiceError error);
}
