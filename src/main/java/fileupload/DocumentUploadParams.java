/*
 * Adds a document's name, size and last-modified time to the URI upload parameters. They are set
 * through chained with-methods that keep the document type.
 */
package fileupload;

public class DocumentUploadParams extends UriUploadParams
{
    private String name;
    private long size;
    private long lastModifiedTime;

    public String getName() {
        return name;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public long getSize() {
        return size;
    }

    /**
     * Each with-method changes and returns the same instance, so the calls can be chained in any
     * order.
     */
    public DocumentUploadParams withName(String name) {
        this.name = name;
        return this;
    }

    public DocumentUploadParams withLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
        return this;
    }

    public DocumentUploadParams withSize(long size)
    {
        this.size = size;
        return this;
    }
}
