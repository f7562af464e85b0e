/*
 * Builds the upload parameters for a document through chained calls. Each with* override calls the
 * superclass setter and returns this as UploadDocumentBuilder, so a chain can still reach caption,
 * file size and the second chunk size. prepare reads uri, so it must come after withUri. It
 * records the chunk size, stores the Uri string as path, and fills extension and resolvedMimeType.
 */
package app.document;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.messages.UploadCallback;
import app.util.MaskedMessage;

import fileupload.UriUploadParams;

/**
 * Upload parameters for a document referenced by a Uri or path.
 */

public class UploadDocumentBuilder extends UriUploadParams {

    private String caption;
    private long fileSize;
    /**
     * Kept apart from the inherited chunk size that prepare sets; it is read only through
     * getChunkSize2.
     */
    private long chunkSize2;

    @Override
    public UploadDocumentBuilder withUri(Uri uri) {
        super.withUri(uri);
        return this;
    }

    @Override
    public UploadDocumentBuilder withOptions(MaskedMessage options) {
        super.withOptions(options);
        return this;
    }

    public UploadDocumentBuilder setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    @Override
    public UploadDocumentBuilder withHeaders(UploadCallback callback) {
        super.withHeaders(callback);
        return this;
    }

    @Override
    public UploadDocumentBuilder withMimeType(String mimeType) {
        super.withMimeType(mimeType);
        return this;
    }

    @Override
    public UploadDocumentBuilder withFileName(String fileName) {
        super.withFileName(fileName);
        return this;
    }

    @Override
    public UploadDocumentBuilder prepare(int chunkSize, Context context) {
        this.setChunkSize(chunkSize);
        path = uri.toString();
        String scheme = uri.getScheme();

        // The context is used only for content Uris.
        if (scheme != null && scheme.equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            //Resolve the mime type from the content resolver
            resolvedMimeType = contentResolver.getType(uri);
            // If the resolver knows no type, or MimeTypeMap has no extension for it, extension
            // keeps whatever value it already had.
            if (resolvedMimeType != null) {
                String detectedExt = mimeTypeMap.getExtensionFromMimeType(resolvedMimeType);
                if (detectedExt != null) {
                    extension = detectedExt.toUpperCase();
                }
            }
        } else {
            //Resolve the mime type from file
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            // If this finds no extension, any earlier value of extension stays, and the check
            // below takes the mime type from that earlier value.
            if (fileExtension != null && !fileExtension.isEmpty()) {
                extension = fileExtension.toUpperCase();
            }
            if (extension != null) {
                // The extension is stored in uppercase, so it is lowercased for the MimeTypeMap
                // lookup.
                resolvedMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }

        return this;
    }

    public String getCaption() { return caption; }

    public long getChunkSize2() {
        return chunkSize2;
    }

    public long getFileSize() { return fileSize; }

    @Override
    public UploadDocumentBuilder withToken(String token) {
        super.withToken(token);
        return this;
    }

    public UploadDocumentBuilder setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public UploadDocumentBuilder setChunkSize2(long chunkSize) {
        this.chunkSize2 = chunkSize;
        return this;
    }
}
