/*
 * Upload settings for a file addressed by a Uri, plus masking options and a target id. Callers
 * chain the with-methods and then call prepare. prepare derives the path, extension and resolved
 * MIME type from the Uri, and the getters pass these values to the upload task.
 */
package fileupload;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.messages.UploadCallback;
import app.util.MaskedMessage;

public class UriUploadParams extends FileUploadParams
{
    private MaskedMessage options;
    protected Uri uri;
    protected String path;
    protected String resolvedMimeType;
    private int chunkSize;
    protected String extension;
    /** The conversation target (brand) the file is uploaded for; image paths are resolved under it. */
    protected String targetId;

    public UriUploadParams withToken(String jwt)
    {
        super.setToken(jwt);
        return this;
    }

    public UriUploadParams withTargetId(String targetId)
    {
        this.targetId = targetId;
        return this;
    }

    public UriUploadParams withUri(Uri uri)
    {
        this.uri = uri;
        return this;
    }

    public UriUploadParams withOptions(MaskedMessage options)
    {
        this.options = options;
        return this;
    }

    public UriUploadParams withHeaders(UploadCallback uploadHeaderKeys)
    {
        super.setHeaders(uploadHeaderKeys);
        return this;
    }

    public UriUploadParams withMimeType(String mimeType)
    {
        super.setMimeType(mimeType);
        return this;
    }

    public UriUploadParams withFileName(String fileName)
    {
        super.setFileName(fileName);
        return this;
    }

    /**
     * withUri must come first, because uri is dereferenced here. For example, a Uri ending in
     * report.pdf gives ext pdf, stored as PDF, and the lowercase lookup resolves application/pdf.
     * If the Uri has no extension, any value set earlier with setExtension is kept and used for
     * the lookup.
     */
    public UriUploadParams prepare(int chunkSize,Context context)
    {
        setChunkSize(chunkSize);
        this.path = uri.getPath();
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (ext != null && !ext.isEmpty())
        {
            this.extension = ext.toUpperCase();
        }
        if (extension != null)
        {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            resolvedMimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
        return this;
    }

    public String getResolvedMimeType()
    {
        return resolvedMimeType;
    }

    public String getPath()
    {
        return path;
    }


    public String getExtension()
    {
        return extension;
    }

    public Uri getUri()
    {
        return uri;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public MaskedMessage getOptions() {
        return options;
    }

    public UploadCallback getHeaders() {
        return headers;
    }

    /**
     * Returns the MIME type the caller set, which can differ from the one resolved in prepare.
     */
    public String getMimeType() {
        return mimeType;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * The chunk size is set only through prepare or by subclasses.
     */
    protected void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }
}
