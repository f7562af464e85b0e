/*
 * An upload task for DocumentUploadParams that reuses UploadVoiceTask's file reading but builds a
 * BaseApi request carrying the document's modified time, size and name. The superclass constructor
 * calls the overridden createRequest, so this version runs during super(...), before fileRowId is
 * set.
 */
package app.messaging.upload;

import app.error.AppException;

import fileupload.DocumentUploadParams;

import uploadrequest.BaseApi;

import messaging.flow.MessagingFacade;

public class VoiceUploadTask extends UploadVoiceTask {

    public VoiceUploadTask(DocumentUploadParams params, Integer maxChunkSize) throws AppException {
        super(params, maxChunkSize);
        // Assigned only after the superclass constructor has read the file and built the request.
        fileRowId = params.getLastModifiedTime();
    }

    @Override
    protected void createRequest(String fileName, String path) {
        // The casts hold because this class's constructor accepts only DocumentUploadParams, which
        // the superclass stores in params before it calls createRequest.
        request = new BaseApi(
                MessagingFacade.getInstance().getController(),
                params.getBrandId(),
                params.getTargetId(),
                params.getEventId(),
                fileName,
                path,
                params.getMessage(),
                params.getCaption(),
                ((DocumentUploadParams) params).getLastModifiedTime(),
                ((DocumentUploadParams) params).getSize(),
                mimeType,
                ((DocumentUploadParams) params).getName());
        // Attaches progress tracking to the new request, as the base createRequest does for its
        // own request.
        registerProgressListener();
    }
}
