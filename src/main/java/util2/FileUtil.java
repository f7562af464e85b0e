/*
 * Small file helpers that create a directory or fail, move a file or directory into a trash
 * directory under a random name, and write a string to a file.
 */
package util2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class FileUtil {

    public static void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException("Directory already exists as a file: " + dir.getPath());
            }
        } else {
            // The mkdirs result is ignored, and the outcome is judged from the state on disk
            // afterwards.
            dir.mkdirs();
            if (!dir.exists()) {
                throw new IOException("Unable to create directory " + dir.getPath());
            } else if (!dir.isDirectory()) {
                throw new IOException("Created directory, but we see it as a file: " + dir.getPath());
            }
        }
    }

    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    public static void moveToTrash(File dirOrFile, File trashDir) throws IOException {
        if (dirOrFile.exists()) {
            // A random UUID name keeps moved items from colliding. Success is judged by the source
            // no longer existing, and a missing source does nothing.
            File topath = new File(trashDir, randomId());
            dirOrFile.renameTo(topath);
            if (dirOrFile.exists()) {
                throw new IOException("File or directory still exists after moving to trash: " + dirOrFile.getPath());
            }
        }
    }


    public static void writeText(File file, String s) throws IOException {
        // The file is replaced and written with the platform default charset.
        try (FileOutputStream fos = new FileOutputStream(file);
             OutputStreamWriter w = new OutputStreamWriter(fos)) {
            w.write(s);
            w.flush();
        }
    }
}
