/*
 * Abstracts basic storage work on files, and adds a helper that fills in default values for
 * writeData's last two arguments.
 */
package app.storage.files;

import java.io.File;

public interface FileStore {
  byte[] transformBytes(File file, byte[] shouldInputStreamBeClosed, byte[] shouldOutputStreamBeClosed);

  boolean delete(File input);

  boolean copyFile(File sourceFile, File destFile);

  final class FileStoreDefaults {
    // Fills in default values for the writeData arguments flagged in mask.
    public static boolean writeDataDefaults(FileStore self, File file, byte[] shouldInputStreamBeClosed, boolean shouldOutputStreamBeClosed, byte[] shouldInputStreamBeClosed_, int mask, Object handler) {
      // A non-null handler is rejected with an exception before any write takes place.
      if(handler != null) {throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeData");}
      // Bit 0x4 sets the boolean to false and bit 0x8 sets the last array to null; other bits
      // change nothing, so mask 0xC applies both defaults.
      if((mask & 0x4) != 0) {shouldOutputStreamBeClosed = false;}
      if((mask & 0x8) != 0) {shouldInputStreamBeClosed_ = null;}
      return self.writeData(file, shouldInputStreamBeClosed, shouldOutputStreamBeClosed, shouldInputStreamBeClosed_);
    }
  }

  boolean writeData(File file, byte[] shouldInputStreamBeClosed, boolean shouldOutputStreamBeClosed, byte[] shouldInputStreamBeClosed_);
}
