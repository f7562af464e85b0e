package common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import fileupload.FileType;
import app.log2.Logger;

public class FileSharingUtils {
    private static final String TAG = "FileSharingUtils";

    /**
     * Returns {@link FileType} according to Uri.
     * @param uri Uri as string.
     * @return File type
     */
    public static FileType getFileTypeFromUri(String uri, Context context){
        // Any failure, including a null URI or a null MIME type, is logged and gives null; unknown
        // extensions also give null.
        try {
            Uri parsedUri = Uri.parse(uri);

            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = contentResolver.getType(parsedUri);

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String extension = mime.getExtensionFromMimeType(mimeType);

            return FileType.getFileTypeFromExtension(extension);
        } catch (Exception e){
            Logger.errorWithThrowable(TAG, "Failed to get file sharing type.", e);
            return null;
        }
    }

    /**
     * Returns true if file type is a document type.
     * @param fileType File type
     */
    public static boolean isDocumentType(FileType fileType){
        // Throws NullPointerException for a null type, which getFileTypeFromUri can return.
        return fileType.getCommonFileType() == FileType.CommonFileType.DOCUMENT;
    }
}
