/*
 * Callback contract for reporting the transfer progress of a typed file.
 */
package app.callbacks3;

import fileupload.FileType;

public interface TransferListener {
    void onProgress(FileType fileType, String identifier, String filePath, long bytesDone, long bytesTotal, String status);
}
