package app.messaging.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import app.error.AppException;

import logging.Logger;

import app.util.AppContextHolder;

import com.evdedex.infra.messaging.R;

import fileupload.BaseUploadTask;

import fileupload.UriUploadParams;

import uploadrequest.PayloadBuilder;

import messaging.flow.MessagingFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * UploadTask is an object that handles upload of certain file to the server.
 * They might have different parameters the hold inside specific file type params.
 * After all parameters set, it should create the proper request according to the specific request needed.
 */
public class UploadVoiceTask extends BaseUploadTask{

    protected String mimeType;

    protected UriUploadParams params;
    private String thumbnail;

    /**
     * Reads the whole file into memory, then builds the request. A null params argument throws
     * before any file access.
     */
    public UploadVoiceTask(UriUploadParams UriUploadParams, Integer maxChunkSize) throws AppException {
        super(maxChunkSize);
        if (UriUploadParams != null) {
            params = UriUploadParams;
        } else {
            throw new AppException("Params is null");
        }

        //noinspection ConstantConditions
        File file = new File(params.getPath());

        //Init buffer which will hold the final byte array, the byte are in file chunks
        byte[] byteArray = new byte[(int) file.length()];

        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            // A single read call may return fewer bytes than asked for, and its count is not
            // checked.
            bis.read(byteArray, 0, byteArray.length);
            data = byteArray;
        } catch (IOException e) {
            Logger.errorWithThrowable("UploadVoiceTask", "UploadVoiceTask: cannot extract file byteArray. Aborting upload file", e);
            // If the read fails, no request is created and construction is aborted.
            throw new AppException("Cannot read file");
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Load the placeholder thumbnail and the png mime type.
        loadThumbnailAndMime();

        // createRequest is overridable and runs inside this constructor, before subclass
        // constructors finish.
        createRequest(getFileName(), params.getPath());
    }

    private void loadThumbnailAndMime() {
        //Create the thumbnail from the placeholder drawable

        Bitmap thumbnailBmp = BitmapFactory.decodeResource(AppContextHolder.getResources(), R.drawable.lp_messaging_dummy_file_thumbnal);
        thumbnail = com.evdedex.infra.utils.b_2.b(thumbnailBmp);
        // The MIME type always comes from "png", whatever the file actually is.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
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

    protected void createRequest(String fileName, String path) {
        request = new PayloadBuilder(
                MessagingFacade.getInstance().getController(),
                params.getBrandId(),
                params.getTargetId(),
                params.getEventId(),
                fileName,
                path,
                params.getMessage(),
                params.getCaption(),
                mimeType);
        registerProgressListener();
    }

    private String getFileName() {
        return null;
    }
}
