/*
 * Reports the public Downloads directory path and whether external storage is mounted with read
 * and write access, both read from Environment.
 */
package app.format;

import android.os.Environment;

public class StorageUtil {
    public static String getDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static boolean isExternalMounted() {
        String state = Environment.getExternalStorageState();

        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
