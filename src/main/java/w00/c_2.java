/*
 * Glide encoder that writes a ByteBuffer to a file through ByteBufferUtil, turning an IOException
 * into a false result instead of throwing.
 */
package w00;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class c_2 implements com.bumptech.glide.load.Encoder<ByteBuffer> {
  @Override
  public boolean encode(ByteBuffer byteBuffer, File file, com.bumptech.glide.load.Options options) {
    try {
      com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
      return true;
    } catch (IOException unused) {
      return false;
    }
  }
}
