/*
 * Extends the image upload builder with title, timestamp, file size and description fields and a
 * path set directly through setFilePath. Its prepare sets the chunk size and derives the extension
 * and mime type from that path alone. The parent's prepare instead resolves the path from the URI,
 * so here the path given to setFilePath is what prepare reads.
 */
package upload;

import android.content.Context;
import android.webkit.MimeTypeMap;

import app.log2.Logger;

public class ImageUploadOptions extends ImageUploadBuilder {
    private static final String TAG = "b";

    private String title;
    private long timestamp;
    private long fileSize;
    private String description;

    public ImageUploadOptions setTitle(String imageName) {
        this.title = imageName;
        return this;
    }

    public ImageUploadOptions setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ImageUploadOptions setFilePath(String imageFilePath) {
        this.path = imageFilePath;
        return this;
    }

    public ImageUploadOptions setFileSize(long imageFileSize) {
        this.fileSize = imageFileSize;
        return this;
    }

    public ImageUploadOptions setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Resolves the extension and mime type from the file path; metadata is available from
     * corresponding getter methods.
     *
     */
    @Override
    public ImageUploadOptions prepare(int chunkSize, Context applicationContext) {
        this.setChunkSize(chunkSize);

        // For a path ending in ".jpg" the extension becomes "JPG", and the mime type is then
        // looked up from the lower-cased "jpg", giving image/jpeg.
        this.extension = MimeTypeMap.getFileExtensionFromUrl(path).toUpperCase();
        this.resolvedMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Logger.debug(TAG, "build: mImageUri: " + uri + " mImageTypeExtension = " + extension + " mImageContentType = " + resolvedMimeType);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getDescription() {
        return description;
    }

}
