/*
 * Turns the download task into one that hands the received bytes, with the file row's context,
 * target id and a FULL option, to a utility method whose returned string becomes the result.
 */
package upload;

import app.download.DownloadFileTask;
import fileupload.ImageUploadParams;

public class ImageUploadRequest extends DownloadFileTask {

    public ImageUploadRequest(ImageUploadParams params) {
        super(params);
    }

    @Override
    protected String saveToFile(byte[] binaryData) {
        return com.evdedex.infra.utils.b_2.o(fileRow.getContext(), binaryData,
                fileRow.getTargetId(), com.evdedex.infra.utils.b_2.b_3.FULL, null);
    }
}
