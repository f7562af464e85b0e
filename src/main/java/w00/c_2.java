package w00;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class c_2 implements p00.a_2<ByteBuffer> {
  @Override
  public boolean b(ByteBuffer byteBuffer, File file, p00.e_2 options) {
    // An IOException is reported as false rather than thrown. Other exceptions still propagate.
    try {
      l10.a_2.e(byteBuffer, file);
      return true;
    } catch (IOException unused) {
      return false;
    }
  }
}
