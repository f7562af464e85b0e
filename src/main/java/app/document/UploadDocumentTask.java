/*
 * Prepares a document upload in the constructor. It reads the whole file into memory, copies it
 * into app storage, then builds either an image or a document upload request that carries a
 * placeholder thumbnail. AppException is thrown when params is null, the file is larger than the
 * limit or reading fails. The base task then reads the bytes through getData and the params
 * through getUploadParams, and each start method sets the inherited request and registers a
 * progress listener.
 */
package app.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.error.AppException;
import app.log2.Logger;
import app.util.DocumentUtils;
import app.util.ImageUtils;

import com.evdedex.infra.messaging.R;

import fileupload.BaseUploadTask;
import fileupload.UriUploadParams;

import uploadrequest.DocumentUploadRequest;
import upload.ImageUploadRequest;

import messaging.flow.MessagingFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadDocumentTask extends BaseUploadTask {

    private Context context;
    private String thumbnail;
    protected String mimeType;
    protected UploadDocumentBuilder params;
    /**
     * Byte limit applied in readDocumentBytes: a size of 5000000 passes and 5000001 raises
     * AppException.
     */
    private long maxSize = 5000000;

    public UploadDocumentTask(Context context, UploadDocumentBuilder params, Integer requestTimeout, boolean isImageUpload) throws AppException {
        super(requestTimeout);

        if(params == null){
            throw new AppException("Params is null");
        }

        // context must be set before readDocumentBytes, which uses it for the size lookup and for
        // content Uris; this.params is assigned only afterwards, so the read works from the Uri
        // argument.
        this.context = context;
        readDocumentBytes(params.getUri());

        this.params = params;

        // saveDocument gets the bytes just read into data; if it throws or returns null, the path
        // that prepare recorded is used instead.
        String documentPath = null;
        try {
            documentPath = DocumentUtils.saveDocument(this.params.getUri(), this.context, this.params.getToken(), data);
        } catch (Exception e) {
            Logger.errorWithThrowable("UploadDocumentTask", "Failed to copy file into app's local directory.", e);
        }

        if (documentPath == null) {
            // if copying the file fails, we will use the original file path
            documentPath = params.getPath();
        }
        // Must run before either start method, because both pass mimeType into the request.
        initDefaults();
        // The image request also carries the caption, the file size and the second chunk size,
        // which the document request leaves out.
        if (isImageUpload) {
            startImageUpload(getDescription(), documentPath);
        } else {
            startDocumentUpload(getDescription(), documentPath);
        }
    }

    private void initDefaults() {
        // The thumbnail is the string b_2.b returns for a bundled placeholder drawable, so it does
        // not depend on the document.
        Bitmap bitmap = BitmapFactory.decodeResource(ImageUtils.getResources(), R.drawable.lp_messaging_dummy_file_thumbnal);
        thumbnail = com.evdedex.infra.utils.b_2.b(bitmap);
        // This is the PNG type and describes the thumbnail; the document's own type goes into the
        // request separately as resolvedMimeType.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
    }

    private void readDocumentBytes(Uri uri) throws AppException {

        try {
            int fileSize = DocumentUtils.getFileSize(uri, context);

            // Larger files raise AppException; a thrown IOException is logged and rethrown as
            // AppException.
            if(fileSize > maxSize){
                throw new AppException("Unsupported file size");
            }

            // The array size comes from the reported file size, so a size of 0 gives an empty
            // array and the read loop never runs.
            byte[] byteArray = new byte[fileSize];
            String scheme = uri.getScheme();
            InputStream inputStream;

            // Content Uris go through the ContentResolver; file Uris use their path and any other
            // scheme is treated as a plain file path string.
            if(scheme != null && scheme.equals("content")){
                inputStream = context.getContentResolver().openInputStream(uri);
            } else {
                inputStream = new FileInputStream(new File("file".equals(scheme) ? uri.getPath() : uri.toString()));
            }

            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // Reads until fileSize bytes are filled; an early end of stream raises IOException.
            try {
                int offset = 0;
                while (offset < fileSize) {
                    // Example: with fileSize 10, reads of 6 and then 4 end with offset 10. Any
                    // bytes past fileSize are never read.
                    int count = bufferedInputStream.read(byteArray, offset, fileSize - offset);
                    if (count < 0) {
                        throw new IOException("Unexpected end of stream");
                    }
                    offset += count;
                }
            } finally {
                bufferedInputStream.close();
            }



            // Assigned only after a full read, so data stays unset when reading fails.
            data = byteArray;
        } catch (IOException e) {
            Logger.errorWithThrowable("UploadDocumentTask", "Failed to generate document's byte array.", e);
            throw new AppException("Failed to generate document's byte array.");
        }
    }

    @Override
    protected byte[] getData() {
        return data;
    }

    @Override
    public int getTimeout() {
        return params.getChunkSize();
    }

    @Override
    public String getFileExtension() {
        return thumbnail;
    }

    @Override
    protected UriUploadParams getUploadParams() {
        return params;
    }

    protected void startImageUpload(String description, String documentPath){
        ImageUploadRequest imageUploadRequest = new ImageUploadRequest(MessagingFacade.getInstance().getController(),
                params.getFileName(),
                params.getToken(),
                params.getResolvedMimeType(),
                description,
                documentPath,
                params.getExtension(),
                params.getOptions(),
                mimeType,
                params.getCaption(),
                params.getFileSize(),
                params.getChunkSize2());

        this.request = imageUploadRequest;
        registerProgressListener();
    }

    protected void startDocumentUpload(String description, String documentPath){
        DocumentUploadRequest documentUploadRequest = new DocumentUploadRequest(MessagingFacade.getInstance().getController(),
                params.getFileName(),
                params.getToken(),
                params.getResolvedMimeType(),
                description,
                documentPath,
                params.getExtension(),
                params.getOptions(),
                mimeType);

        this.request = documentUploadRequest;
        registerProgressListener();
    }

    private String getDescription() {
        return null;
    }
}
