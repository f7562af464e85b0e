/*
 * Runs one file download through a status machine: a row object supplies ids and a filename, a
 * download URL is obtained by one of two routes, the bytes are fetched and handed to a subclass to
 * save, and the saved path is written back for the row. Every status change goes through
 * setStatus, which records it against the row id and then persists the task state. A
 * DownloadListener set through setListener hears readiness, completion and failure. Each network
 * callback checks isFailed, so work after a failure is skipped.
 */
package app.download;

import android.net.Uri;

import com.evdedex.api.response.model.n_2;
import com.evdedex.infra.ICallback;

import messaging.flow.b0_2;

import eb0.e_2;

import app.socket.k_2;

import app.messaging.subscribe.g_2;

public abstract class DownloadFileTask {

    protected fd0.c_2 fileRow;
    private DownloadListener listener;
    private String url;
    /**
     * onConnectionAvailable acts only while the status is still NOT_STARTED.
     */
    private e_2.a_2 status = e_2.a_2.NOT_STARTED;
    /**
     * -1 means no row id, and setStatus skips the per-row status write for it; the constructor
     * replaces it with the row's own id.
     */
    private long fileRowId = -1;

    public DownloadFileTask(fd0.c_2 file) {
        fileRow = file;
        fileRowId = file.r();
    }

    /**
     * Sets DOWNLOADING and fires the byte request built from the row, the stored url and the
     * signed fields. On success the bytes are saved by the subclass, the returned path is written
     * for the row id, and the task completes only when that write reports back. Each callback
     * first returns early if the task has already failed, for example after
     * onConnectionUnavailable.
     */
    private void downloadFromSwift(n_2 fields) {
        hb0.b_2.b("DownloadFileTask" + Thread.currentThread(), "Downloading from swift..");
        setStatus(e_2.a_2.DOWNLOADING);
        rd0.b_2 downloadRequest = new rd0.b_2(fileRow.v(), url,
                fields, fileRow.u().d, new ICallback<byte[], Exception>() {
                    @Override
                    public void onError(Exception error) {
                        if (isFailed()) { // task has already failed
                            return;
                        }
                        hb0.b_2.r("DownloadFileTask", "failed to Download from swift ", error);
                        onDownloadFailed(error);
                    }

                    @Override
                    public void onSuccess(byte[] fileData) {
                        if (isFailed()) { // task has already failed
                            return;
                        }
                        hb0.b_2.b("DownloadFileTask" + Thread.currentThread(), "Downloading from swift succeeded! saving file");
                        String path = saveToFile(fileData);
                        // Completion waits for this write's result callback, so the listener hears
                        // the path only after it is recorded.
                        b0_2.b().a().g.A(fileRowId, path)
                                .d(new db0.c_2.b_2<Void>() {
                                    @Override
                                    public void onResult(Void result) {
                                        if (isFailed()) { // task has already failed
                                            return;
                                        }
                                        onDownloadCompleted(path);
                                    }
                                }).b();
                    }

                });
        downloadRequest.execute();
    }

    /**
     * Route taken when startDownload gets true: asks for a URL by the row's filename, passing only
     * its last path segment.
     */
    private void requestDownloadUrl() {
        setStatus(e_2.a_2.REQUESTING_URL);
        String consumerFilename = fileRow.t();
        if (consumerFilename == null || consumerFilename.isEmpty()) {
            // A missing or empty filename ends here as FAILED through setStatus alone, so
            // onFileFailed is not called on this path.
            setStatus(e_2.a_2.FAILED);
        } else {
            // keep only the part after the last slash
            if (consumerFilename.contains("/")) {
                // For example "docs/a.pdf" becomes "a.pdf", while a name ending in a slash becomes
                // empty.
                consumerFilename = consumerFilename.substring(consumerFilename.lastIndexOf("/")+1);
            }
            new rd0.e_2(b0_2.b().a(),
                    fileRow.e(), fileRow.q(), consumerFilename, new ICallback<Uri, Exception>() {
                @Override
                public void onError(Exception error) {
                    if (isFailed()) { // task has already failed
                        return;
                    }
                    onDownloadFailed(new Exception("failed to generate url. " + error.toString()));
                }

                @Override
                public void onSuccess(Uri endpoint) {
                    // Only the path part of the returned Uri is kept as url, while the full Uri
                    // builds the fields. The url is saved for the row before the failure check, so
                    // it is recorded even for a task that has already failed.
                    url = endpoint.getPath();
                    b0_2.b().a().g.B(fileRowId, url);
                    if (isFailed()) { // task has already failed
                        return;
                    }
                    n_2 fields = new n_2(endpoint);
                    downloadFromSwift(fields);
                }
            }).execute();
        }
    }

    /**
     * Route taken when startDownload gets false: hands a request with the row's filename,
     * unchanged, to k_2.c().j, and its response already carries both the url and the fields.
     */
    private void generateDownloadUrl() {
        setStatus(e_2.a_2.REQUESTING_URL);
        hb0.b_2.b("DownloadFileTask" + Thread.currentThread(), "generateUrlRunnable");
        k_2.c().j(new g_2(b0_2.b().a(),
                fileRow.e(), fileRow.t(), new va0.c_2() {
            @Override
            public void a(va0.b_2 response) {

                hb0.b_2.b("DownloadFileTask" + Thread.currentThread(), "URL ready!!" + response.a);
                url = response.a;
                b0_2.b().a().g.B(fileRowId, url);
                if (isFailed()) { // task has already failed
                    return;
                }
                n_2 fields = response.b;
                downloadFromSwift(fields);
            }

            @Override
            public void b(String reason) {
                if (isFailed()) { // task has already failed
                    return;
                }
                onDownloadFailed(new Exception("failed to generate url." + reason));
            }
        }));
    }

    public boolean isFailed() {
        return status == e_2.a_2.FAILED;
    }

    /**
     * Only a task still NOT_STARTED reacts: it moves to PROCESSING and tells the listener it is
     * ready. The listener is used here without a null check, so setListener must run first.
     */
    public void onConnectionAvailable() {
        hb0.b_2.b("DownloadFileTask" + Thread.currentThread(), "onConnectionAvailable");
        if (status == e_2.a_2.NOT_STARTED) {
            setStatus(e_2.a_2.PROCESSING);
            listener.onFileReady();
        }
    }

    /**
     * Fails the task whatever its status, which makes any later network callback return early.
     */
    public void onConnectionUnavailable() {
        onDownloadFailed(new Exception("Failed to Download. connection unavailable"));
    }

    /**
     * Persists the task params in the database after each status change.
     */
    private void persistState()
    {
        // Called by setStatus on every change, including changes made while the row id is still
        // -1.
        b0_2.b().a().c.b1(fileRow.s(), fileRow.r()).b();

    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setStatus(e_2.a_2 status) {
        this.status = status;
        hb0.b_2.b("DownloadFileTask" + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + fileRowId);
        // Skipped while the id is unset (-1).
        if(fileRowId != -1) {
            b0_2.b().a().g.C(fileRowId, this.status);
        }
        persistState();
    }

    /**
     * true asks for the URL by filename, false goes through generateDownloadUrl; both set
     * REQUESTING_URL and end in downloadFromSwift.
     */
    public void startDownload(boolean useRequestUrl) {
        if (useRequestUrl) {
            requestDownloadUrl();
        }
        else {
            generateDownloadUrl();
        }
    }

    /**
     * Subclasses write the bytes and return the path that is then stored for the row and passed to
     * onFileCompleted.
     */
    protected abstract String saveToFile(byte[] fileData);

    /**
     * FAILED is set before notifying, so the task handed to the listener already reports
     * isFailed() as true.
     */
    private void onDownloadFailed(Throwable error) {
        hb0.b_2.d("DownloadFileTask", "onDownloadFailed. ", error);
        setStatus(e_2.a_2.FAILED);
        if (listener != null) {
            listener.onFileFailed(this, error);
        }
    }

    private void onDownloadCompleted(String path) {
        setStatus(e_2.a_2.COMPLETED);
        if (listener != null) {
            listener.onFileCompleted(path);
        }
    }
}
