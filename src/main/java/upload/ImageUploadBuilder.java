package upload;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.messages.UploadCallback;
import app.util.MaskedMessage;

import fileupload.UriUploadParams;

/**
 * This builder class provides methods used to prepare properties and options for uploading an image
 */
public class ImageUploadBuilder extends UriUploadParams {

    private boolean compressed;

    @Override
    public ImageUploadBuilder withOptions(MaskedMessage options) {
        super.withOptions(options);
        return this;
    }

    @Override
    public ImageUploadBuilder withHeaders(UploadCallback progressListener) {
        super.withHeaders(progressListener);
        return this;
    }

    @Override
    public ImageUploadBuilder withMimeType(String mimeType) {
        super.withMimeType(mimeType);
        return this;
    }

    @Override
    public ImageUploadBuilder withFileName(String mFileName) {
        super.withFileName(mFileName);
        return this;
    }

    @Override
    public ImageUploadBuilder withToken(String token) {
        super.withToken(token);
        return this;
    }

    @Override
    public ImageUploadBuilder withUri(Uri imageUri) {
        super.withUri(imageUri);
        return this;
    }

    public ImageUploadBuilder setCompressed(boolean compressed) {
        this.compressed = compressed;
        return this;
    }

    /**
     * Resolves the file path, content type and extension from the builder state; metadata is
     * available from corresponding getter methods.
     *
     * @return this builder
     */
    @Override
    public ImageUploadBuilder prepare(int chunkSize, Context context) {
        setChunkSize(chunkSize);

        this.path =  com.evdedex.infra.utils.b_2.j(context, this.uri, targetId);

        // Content URIs ask the resolver for the mime type and derive the extension from it. Other
        // schemes go the other way and derive the mime type from the URL extension. A URI with no
        // scheme is handled like the other non-content schemes.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cR = context.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            this.resolvedMimeType = cR.getType(this.uri);

            if (resolvedMimeType != null) {
                String typeExtension = mime.getExtensionFromMimeType(resolvedMimeType);
                if (typeExtension != null) {
                    this.extension = typeExtension.toUpperCase();
                }
            }

        } else {
            String typeExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (typeExtension != null && !typeExtension.isEmpty()) {
                this.extension = typeExtension.toUpperCase();
            }

            // A previously set extension is reused when the URL gives none.
            if (this.extension != null) {
                this.resolvedMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }

        return this;
    }

    public boolean isCompressed() {
        return this.compressed;
    }
}
