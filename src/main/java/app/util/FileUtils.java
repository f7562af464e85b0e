/*
 * Manages files under the app's internal files directory. It builds paths in subfolders, creating
 * them on demand, and copies one file to another in 5 KB chunks. It also recursively deletes the
 * images, voice and documents subfolders.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log2.Logger;

public class FileUtils {
  private static String IMAGES_DIR = "images/";
  private static String VOICE_DIR = "voice/";
  private static String DOCUMENTS_DIR = "documents/";

  /**
   * Returns false if the copy failed; otherwise returns true whenever the two names match.
   */
  public static boolean copyFile(final File src, final File dst) {
    FileInputStream in = null;
    FileOutputStream out = null;
    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dst);
      // Uses a 5 KB buffer; the loop stops when read returns -1 at end of file.
      byte buff[] = new byte[5 * 1024];
      int readLength = 0;
      while ((readLength = in.read(buff)) > 0) {
        out.write(buff, 0, readLength);
      }
    } catch (Exception e) {
      Logger.errorWithThrowable("FileUtils", "Exception copying file.", e);
      return false;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          Logger.errorWithThrowable("FileUtils", "Exception closing FileOutputStream", e);
        }
      }
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          Logger.errorWithThrowable("FileUtils", "Exception closing FileOutputStream", e);
        }
      }
    }
    return src.getName().equals(dst.getName());
  }

  public static void deleteSharedFiles(Context context){
    Logger.debug("FileUtils", "deleting all shared files with agent");
    deleteFolder(context, IMAGES_DIR);
    deleteFolder(context, VOICE_DIR);
    deleteFolder(context, DOCUMENTS_DIR);

  }

  private static void deleteFolder(Context context, String subDir) {
    // The subfolder constants already end in "/", so the path holds doubled slashes, as in
    // files//images//, which File normalizes.
    File folder = new File(context.getFilesDir() + "/" + subDir + "/");
    Logger.debug("FileUtils", "delete"+subDir+"Folder: Trying to delete the"+subDir+"folder:" + folder.getAbsolutePath());
    deleteRecursive(folder);
  }


  /**
   * Children are deleted before their directory, since File.delete removes only empty directories;
   * each delete result is ignored, so anything left behind goes unreported.
   */
  private static void deleteRecursive(File fileOrDirectory) {

      if (fileOrDirectory.isDirectory()) {
          Logger.debug("FileUtils", "deleteRecursive: deleting directory: " + fileOrDirectory.getAbsolutePath());
          for (File child : fileOrDirectory.listFiles()) {
              Logger.debug("FileUtils", "deleteRecursive: deleting file: " + child.getAbsolutePath());
              deleteRecursive(child);
          }
      }

      fileOrDirectory.delete();
  }

  /**
   * dir is appended as a raw string to the files directory path, so it needs a leading "/", as in
   * the "/documents/<convId>" that DocumentUtils passes. Returns null only when the directory is
   * missing and mkdirs fails; the file itself is not created here.
   */
  public static File getFilePath(Context context, String dir, String fileName) {
    File directory = new File(context.getApplicationContext().getFilesDir() + dir);
    File file = new File(directory, fileName);

    if(!directory.exists() && !directory.mkdirs()){
      Logger.error("FileUtils", "getFilePath: folder could not be created");
      file = null;
    }

    return file;

  }
}
