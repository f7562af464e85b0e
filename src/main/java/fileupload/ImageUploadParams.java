/*
 * Extends the shared upload settings with an image's caption, start and end times, consumer id and
 * an Android Context. All of them are set through chainable with-methods.
 */
package fileupload;

import android.content.Context;

import app.messages.UploadCallback;

public class  ImageUploadParams extends FileUploadParams {

    private long startTime;
    private long endTime;
    private String caption;
    private String consumerId;
    private Context context;

    /**
     * Only delegates to the base getter and adds no behaviour.
     */
    @Override
    public String getToken() {
        return super.getToken();
    }

    /**
     * Calls the base setter but returns this as ImageUploadParams, so a chain such as
     * withToken(jwt).withCaption(c) keeps access to the image methods.
     */
    public ImageUploadParams withToken(String jwt) {
        super.setToken(jwt);
        return this;
    }

    public ImageUploadParams withCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public ImageUploadParams withStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ImageUploadParams withEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public ImageUploadParams withConsumerId(String consumerId) {
        this.consumerId = consumerId;
        return this;
    }

    public ImageUploadParams withHeaders(UploadCallback uploadHeaderKeys) {
        super.setHeaders(uploadHeaderKeys);
        return this;
    }

    public ImageUploadParams withMimeType(String mimeType) {
        super.setMimeType(mimeType);
        return this;
    }

    public ImageUploadParams withFileName(String fileName) {
        super.setFileName(fileName);
        return this;
    }

    public ImageUploadParams withContext(long chunkSize, Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getCaption() {
        return caption;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getConsumerId() {
        return consumerId;
    }

    /**
     * These expose the protected headers and MIME type fields inherited from the base class, which
     * has no getters for them.
     */
    public UploadCallback getHeaders() {
        return headers;
    }

    public String getMimeType() {
        return mimeType;
    }
}
