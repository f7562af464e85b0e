/*
 * Saves a picked document into app-private storage under documents/<convId> with a random UUID as
 * its name, and reads a Uri's display name and size. saveDocument gets the name from the content
 * provider or the file path, keeps the extension when it is pdf, docx, pptx or xlsx, and otherwise
 * derives one from the Uri's MIME type. It then writes the bytes to a path built by
 * FileUtils.getFilePath. Failures are logged and come back as a null path or a size of 0.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.log2.Logger;

public class DocumentUtils {

  private final static List<String> SUPPORTED_EXTENSIONS = Arrays.asList("pdf", "docx", "pptx", "xlsx");

  /**
   * Takes the text after the last dot, or the whole name when there is none. A supported extension
   * is returned in its original case, so "scan.PDF" gives "PDF". Any other non-empty one, such as
   * "notes.txt" or the dotless "report", is replaced by MimeTypeMap's extension for the Uri's MIME
   * type, which can be null. An empty name gives null.
   */
  private static String getExtension(Uri contentUri, Context context, String fileName) {
    String extension;
    String[] spl = fileName.split("\\.");
    extension = spl[spl.length - 1];

    if (!TextUtils.isEmpty(extension) && SUPPORTED_EXTENSIONS.contains(extension.toLowerCase())) {
      return extension;
    } else {
      if (!TextUtils.isEmpty(extension)) {
        ContentResolver cr = context.getContentResolver();
        String mimeType = cr.getType(contentUri);
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
      } else {
        return null;
      }
    }
  }


  /**
   * A content Uri is resolved through the provider's DISPLAY_NAME column; any other scheme,
   * including a null one, uses the last path segment via File.getName. Returns null when the
   * cursor is null or has no rows.
   */
  public static String getFileName(Uri uri, Context context) {
    String result = null;
    String scheme = uri.getScheme();
    if (scheme != null && scheme.equals("content")) {
      Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);
      try {
        if (cursor != null && cursor.moveToFirst()) {
          result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
          Logger.info("DocumentUtils", "File Name: " + result);
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else {
      try {
        result = new File(uri.getPath()).getName();
      } catch (Exception e) {
        Logger.errorWithThrowable("DocumentUtils", "Failed to retrieve file name", e);
      }
    }
    return result;

  }

  /**
   * Returns the size in bytes as an int, or 0 when the provider has no size, the cursor is empty
   * or anything throws. The path branch casts File.length's long, so sizes above Integer.MAX_VALUE
   * do not fit.
   */
  public static int getFileSize(Uri uri, Context context) {
    String scheme = uri.getScheme();
    if (scheme != null && scheme.equals("content")) {
      Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);
      try {
        if (cursor != null && cursor.moveToFirst()) {
          int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE); //for the file size
          if (!cursor.isNull(sizeIndex)) {
            // The size column is read as a string and parsed; a parse failure lands in the catch
            // and the method returns 0.
            int result = Integer.parseInt(cursor.getString(sizeIndex));
            return result;
          }
        }
      } catch (Exception e) {
        Logger.errorWithThrowable("DocumentUtils", "Failed to get document size", e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else {
      try {
        int result = (int) new File(uri.getPath()).length();
        Logger.debug("DocumentUtils", "File size: " + result);
        return result;
      } catch (Exception e) {
        Logger.errorWithThrowable("DocumentUtils", "Failed to calculate file size", e);
      }
    }
    return 0;

  }

  /**
   * The target is <filesDir>/documents/<dir>/<docName>; the result is null when that directory
   * cannot be created.
   */
  private static String saveDocumentInDir(Context context, String docName, String dir, byte[] imageBytes) {
    File filePath = FileUtils.getFilePath(context, "/documents/" + dir, docName);
    if (filePath == null) return null;

    return writeDocumentToFile(imageBytes, filePath);

  }

  /**
   * An IOException during write returns null, as the file may be partial; a failure
   * to open or close returns null.
   */
  private static String writeDocumentToFile(byte[] docBytes, File filePath) {

    FileOutputStream fos = null;
    try {
      Logger.debug("DocumentUtils", "saveDocumentToDisk: filePath: " + filePath.getAbsolutePath());
      fos = new FileOutputStream(filePath);
      fos.write(docBytes);

    } catch (FileNotFoundException e) {
      Logger.errorWithThrowable("DocumentUtils", "saveDocumentToDisk: File not found", e);
      return null;
    } catch (IOException e) {
      Logger.errorWithThrowable("DocumentUtils", "saveDocumentToDisk: IOException", e);
      return null;
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          Logger.errorWithThrowable("DocumentUtils", "saveDocumentToDisk: error closing file", e);
          return null;
        }
      }
    }

    Logger.debug("DocumentUtils", "saveDocumentToDisk: file absolute path: " + filePath.getAbsolutePath());

    // Reached only when the open, the write and the close all succeeded, since each failure path
    // returns null first.
    return filePath.getAbsolutePath();
  }

  /**
   * The name is a fresh UUID, so repeated saves of the same Uri do not overwrite each other;
   * convId names the subfolder. Returns the absolute path, or null on failure.
   */
  public static String saveDocument(Uri uri, Context context, String convId, byte[] byteArray) {
    String fileName = getFileName(uri, context);
    String newDocName = UUID.randomUUID().toString();

    // Without a file name or a resolvable extension the document is saved under the bare UUID;
    // otherwise it gets a name such as "<uuid>.pdf".
    String ext = fileName != null ? getExtension(uri, context, fileName) : null;
    if (ext != null) newDocName = newDocName + "." + ext;
    Logger.debug("DocumentUtils", "new file name: " + newDocName);

    return DocumentUtils.saveDocumentInDir(context, newDocName, convId, byteArray);
  }

}
