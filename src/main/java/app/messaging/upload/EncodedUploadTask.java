/*
 * A DownloadFileTask whose saveToFile hands the bytes to the messaging controller's file storage
 * and returns the string that storage gives back.
 */
package app.messaging.upload;

import app.download.DownloadFileTask;

import fileupload.ImageUploadParams;

import messaging.flow.MessagingFacade;

public class EncodedUploadTask extends DownloadFileTask {
    public EncodedUploadTask(ImageUploadParams params) {
        super(params);
    }

    @Override
    protected String saveToFile(byte[] data) {
        return MessagingFacade.getInstance().getController().getFileStorage().saveFile(data);
    }
}
