/*
 * Gives callers File handles, including one that stands for a set of files merged together.
 */
package app.storage.files;

import java.io.File;
import java.util.Set;

public interface FileFactory {
  File getMergedFile(Set<? extends File> files);

  File getDirectory();

  File getPartFile(int category);
}
