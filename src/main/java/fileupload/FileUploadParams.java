/*
 * Base holder for the upload settings that subclasses share: token, file name, MIME type and
 * header callback.
 */
package fileupload;

import app.messages.UploadCallback;

public class FileUploadParams
{
    protected String token;
    protected String fileName;
    protected String mimeType;
    protected UploadCallback headers;

    /**
     * The setters return this typed as FileUploadParams, so subclasses wrap them in their own
     * with-methods to keep chains on the subclass type.
     */
    public FileUploadParams setToken(String token)
    {
        this.token = token;
        return this;
    }

    public FileUploadParams setHeaders(UploadCallback headers)
    {
        this.headers = headers;
        return this;
    }

    public String getToken()
    {
        return token;
    }

    public FileUploadParams setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
        return this;
    }

    public FileUploadParams setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

}
