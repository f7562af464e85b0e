/*
 * Saves downloaded bytes as a document file inside the app's files directory, in a subfolder named
 * by the token from the upload params. The constructor records the files directory and the token.
 * When the inherited download flow calls saveToFile, the bytes go into a file with a generated
 * name whose extension follows the FileType. The method returns the file's absolute path, or null
 * when opening, writing or closing fails.
 */
package app.document;

import android.content.Context;

import app.download.DownloadFileTask;
import app.log2.Logger;
import app.util.FileNameUtils;

import com.evdedex.infra.Infra;

import fileupload.FileType;
import fileupload.ImageUploadParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a downloaded document to the internal storage files directory
 */

public class DownloadDocumentTask extends DownloadFileTask {
    /**
     * This value is joined with a "/" on both sides, which gives a doubled separator: token abc
     * yields files/documents//abc, and java.io.File collapses that to files/documents/abc.
     */
    private static String documentsFolder = "documents/";
    private File filesDir;
    private String folderName;
    private FileType format;

    @SuppressWarnings("WeakerAccess")
    public DownloadDocumentTask(ImageUploadParams params, FileType format){
        super(params);
        this.format = format;
        Context mContext = Infra.instance.getApplicationContext();
        filesDir = mContext.getFilesDir();
        // All documents for the same token share one subfolder.
        folderName = params.getToken();
    }

    /**
     * DOCX, XLSX and PPTX get matching extensions; every other FileType is saved with .pdf.
     */
    private String buildFileName(FileType mimeType) {
        switch (mimeType){
            case DOCX:
                return FileNameUtils.generateFileName() + ".docx";
            case XLSX:
                return FileNameUtils.generateFileName() + ".xlsx";
            case PPTX:
                return FileNameUtils.generateFileName() + ".pptx";
            default:
                return FileNameUtils.generateFileName() + ".pdf";
        }
    }

    private String getDocumentsFolder() {
        File cacheDir = new File(filesDir + "/" + documentsFolder + "/" + folderName);

        // An existing folder is reused, and mkdirs also creates any missing parents, such as
        // documents itself.
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            return cacheDir.getPath();
        }

        Logger.error("DownloadDocumentTask", "getDocumentsFolder: /documents folder could not be created");
        return null;
    }

    private String saveByteArrayToDisk(byte[] buffer) {
        File filePath = new File(getDocumentsFolder(), buildFileName(format));
        Logger.debug("DownloadDocumentTask", "saveByteArrayToDisk: filePath: " + filePath.getAbsolutePath());

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            outputStream.write(buffer);
        } catch (FileNotFoundException e) {
            Logger.errorWithThrowable("DownloadDocumentTask", "saveByteArrayToDisk: File not found", e);
            return null;
        } catch (IOException e) {
            Logger.errorWithThrowable("DownloadDocumentTask","saveByteArrayToDisk: IOException", e);
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.errorWithThrowable("DownloadDocumentTask", "saveByteArrayToDisk: error closing file", e);
                    return null;
                }
            }
        }
        Logger.debug("DownloadDocumentTask", "saveByteArrayToDisk: file absolute path: " + filePath.getAbsolutePath());
        return filePath.getAbsolutePath();
    }

    @Override
    protected String saveToFile(byte[] buffer) {
        return saveByteArrayToDisk(buffer);
    }
}
