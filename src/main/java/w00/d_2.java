package w00;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class d_2 implements n_2<File, ByteBuffer> {

  private static final class a_2 implements q00.d_2<ByteBuffer> {
    private final File a;
    a_2(File file) {
      this.a = file;
    }

    @Override
    public Class<ByteBuffer> a() {
      return ByteBuffer.class;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void c(com.bumptech.glide.f_2 priority, q00.d_2.a_2<? super ByteBuffer> callback) {
      // Only IOException is caught and passed to callback.b. Anything else escapes to the caller.
      try {
        callback.f(l10.a_2.a(this.a));
      } catch (IOException e) {
        callback.b(e);
      }
    }

    @Override
    public void d() {
    }

    @Override
    public DataSource e() {
      return DataSource.LOCAL;
    }
  }

  public static class b_2 implements o_2<File, ByteBuffer> {
    @Override
    public n_2<File, ByteBuffer> b(r_2 factory) {
      return new d_2();
    }
  }

  @Override
  public n_2.a_2<ByteBuffer> b(File file, int i, int j, p00.e_2 options) {
    return new n_2.a_2<>(new k10.b_2(file), new a_2(file));
  }

  @Override
  public boolean a(File file) {
    // Every File is accepted. Problems with the file only surface when the fetcher reads it.
    return true;
  }
}
