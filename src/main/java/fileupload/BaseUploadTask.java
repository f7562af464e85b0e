/*
 * Drives one file upload through a fixed sequence of load states and mirrors each change into the
 * stored file and message records. A subclass supplies the parameters, the bytes and the
 * Conversation request. After registerProgressListener, onConnectionAvailable starts the request;
 * its onStart asks the socket for a relative path, and on success the bytes are pushed with a
 * SwiftUploadRequest. The status field is the shared state: each asynchronous callback first
 * checks isFailed and drops its result once the task has failed, so a late reply cannot revive a
 * failed upload. publishImage is a separate step that sends the request with the resolved path and
 * masking.
 */
package fileupload;

import com.evdedex.api.response.model.n_2;
import com.evdedex.infra.ICallback;
import conversation.Conversation;
import app.download.DownloadStatusListener;
import app.log2.Logger;
import messaging.flow.MessagingFacade;
import files.FileMessageModel.LoadStatus;
import network.SwiftUploadRequest;
import app.response.RelativePathResponse;
import app.response.ResponseCallback;
import app.socket.SocketManager;
import subscribe.GenerateUrlRequest;

import static files.FileMessageModel.LoadStatus.COMPLETED;
import static files.FileMessageModel.LoadStatus.FAILED;
import static files.FileMessageModel.LoadStatus.NOT_STARTED;
import static files.FileMessageModel.LoadStatus.PROCESSING;
import static files.FileMessageModel.LoadStatus.REQUESTING_URL;
import static files.FileMessageModel.LoadStatus.UPLOADING;

public abstract class BaseUploadTask {
    private static final String TAG = "BaseUploadTask";

    protected String url;
    protected Conversation request;

    private DownloadStatusListener listener;
    /**
     * Row id of the stored file record. It stays -1 until the request's progress callback reports
     * one, and setStatus writes the load status into file messages only once it differs from -1.
     */
    protected long mFileRowId = -1;
    protected long sentBytes = -1;
    protected LoadStatus status = NOT_STARTED;
    protected byte[] data = null;

    /**
     * Timeout handed to the Swift upload. The constructor keeps this default when given null, so a
     * task built with null uploads with 30000.
     */
    protected int timeout = 30000;

    public BaseUploadTask(Integer timeout) {
        if (timeout != null)
            this.timeout = timeout;
    }


    /**
     * getData() must be non-null here, because its length goes into the URL request along with the
     * token and extension.
     */
    private void generateUrl() {
        setStatus(REQUESTING_URL);
        Logger.debug(TAG + Thread.currentThread(), "generateUrlRunnable");
        SocketManager.getInstance().send(new GenerateUrlRequest(MessagingFacade.getInstance().getController(),
                getUploadParams().getToken(), getData().length,
                getUploadParams().getExtension(), new ResponseCallback()
        {
            @Override
            public void onSuccess(RelativePathResponse response)
            {
                Logger.debug(TAG + Thread.currentThread(), "URL ready!!" + response.relativePath);
                url = response.relativePath;
                // The path is saved to the file row before the failure check, so it is recorded
                // even if the task failed while waiting for the reply.
                MessagingFacade.getInstance().getController().fileMessages.updateRelativePath(mFileRowId, url);

                if (isFailed()) return;

                uploadToSwift(response.queryParams);
            }

            @Override
            public void onFailure(String message)
            {
                if (isFailed()) return;

                onUploadFailed(new Exception("failed to generate url." + message));
            }
        }));
    }

    /**
     * Writes the current sentBytes and row id into the message record. setStatus calls it after
     * every status change.
     */
    private void updateTaskRecord()
    {
        MessagingFacade.getInstance().getController().messages.updateFileRowId(sentBytes, mFileRowId).execute();
    }

    private void uploadToSwift(final n_2 sasUrl) {
        Logger.debug(TAG + Thread.currentThread(), "uploading to swift..");
        setStatus(UPLOADING);

        // Sends the bytes to the relative path, using the query parameters from the URL reply, the
        // caller's MIME type and headers, and the task timeout.
        final SwiftUploadRequest request = new SwiftUploadRequest(getUploadParams().getMimeType(),
                url, sasUrl, getUploadParams().getHeaders().headers, new ICallback<Object, Throwable>()
        {
            @Override
            public void onError(Throwable t)
            {
                if (isFailed()) return;

                onUploadFailed(new Exception("failed to upload to swift " + t.getMessage()));
            }

            @Override
            public void onSuccess(Object o)
            {
                if (isFailed()) return;

                Logger.debug(TAG + Thread.currentThread(), "uploading to swift succeeded!");
                // Completion reaches the listener through onProgress, not through a separate
                // callback.
                setStatus(COMPLETED);
                if(listener != null)
                {
                    listener.onProgress(BaseUploadTask.this);
                }
            }
        }, getData(),timeout);

        request.execute();
    }

    public String getFileId() {
        // Returns null until a subclass assigns the request.
        return request != null ? request.getFileId() : null;
    }

    public long getSentBytes()
    {
        return sentBytes;
    }

    public boolean isCompleted() {
        return status == COMPLETED;
    }

    public boolean isFailed() {
        return status == FAILED;
    }

    public void onConnectionAvailable()
    {
        Logger.debug(TAG + Thread.currentThread(), "onConnectionAvailable");
        // Only a task that has not started yet begins processing, so repeated connection events
        // for a running or finished task do nothing.
        if (status == NOT_STARTED)
        {
            setStatus(PROCESSING);
            request.startProcessing();
        }
    }

    public void onConnectionUnavailable()
    {
        onUploadFailed(new Exception("Failed to upload. connection unavailable"));
    }

    /**
     * Marks the request failed, then sets FAILED, which persists it through setStatus, and only
     * then tells the listener. In this order the listener sees the failed status.
     */
    protected void onUploadFailed(Throwable t)
    {
        Logger.debugWithThrowable(TAG, "onUploadFailed. ", t);
        if (request != null)
        {
            request.markFailed();
        }

        setStatus(FAILED);
        if (listener != null)
        {
            listener.onFileError(this, t);
        }
    }

    public void publishImage(boolean isMasked)
    {
        Logger.debug(TAG + Thread.currentThread(), "sending PublishImage request..");
        // Relies on url having been filled in by generateUrl; before that it passes null as the
        // path.
        request.setFileDetails(url, getUploadParams().getExtension(), getFileExtension());
        request.setMasking(isMasked, getUploadParams().getHeaders());
        request.execute();
    }

    public void setListener(DownloadStatusListener listener)
    {
        this.listener = listener;
    }

    protected void registerProgressListener()
    {
        // onStart begins the upload chain, and onProgress records the row id and sent bytes that
        // later status writes use.
        request.setProgressCallback(new Conversation.ProgressCallback()
        {
            @Override
            public void onStart()
            {
                generateUrl();
            }

            @Override
            public void onProgress(long sentBytes, long fileRowId)
            {
                mFileRowId = fileRowId;
                BaseUploadTask.this.sentBytes = sentBytes;
                if(listener != null)
                {
                    listener.onStarted();
                }
            }
        });
    }

    public void setStatus(LoadStatus status)
    {
        this.status = status;
        Logger.debug(TAG + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + mFileRowId);
        if(mFileRowId != -1L)
        {
            MessagingFacade.getInstance().getController().fileMessages.updateLoadStatus(mFileRowId, this.status);
        }
        updateTaskRecord();
    }

    /**
     * Only forwards to the request; the task's own status is left unchanged.
     */
    public void cancel()
    {
        if (request != null)
        {
            request.cancel();
        }
    }

    /**
     * The parameters and bytes from these getters are read during URL generation and the Swift
     * upload, so they must be ready before processing starts.
     */
    protected abstract UriUploadParams getUploadParams();
    protected abstract byte[] getData();
    public abstract int getTimeout();
    public abstract String getFileExtension();
}
