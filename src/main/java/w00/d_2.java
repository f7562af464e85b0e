/*
 * A Glide model loader that reads any File into a ByteBuffer. buildLoadData keys the load on the
 * File and creates a fetcher. When loadData runs, the fetcher reads the file with
 * ByteBufferUtil.fromFile and passes either the buffer or the IOException to the callback.
 */
package w00;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class d_2 implements ModelLoader<File, ByteBuffer> {

  private static final class a_2 implements com.bumptech.glide.load.data.DataFetcher<ByteBuffer> {
    private final File file;
    a_2(File file) {
      this.file = file;
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super ByteBuffer> callback) {
      try {
        callback.onDataReady(com.bumptech.glide.util.ByteBufferUtil.fromFile(this.file));
      } catch (IOException e) {
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public static class b_2 implements ModelLoaderFactory<File, ByteBuffer> {
    @Override
    public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory factory) {
      return new d_2();
    }

    @Override
    public void teardown() {
    }
  }

  @Override
  public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int width, int height, com.bumptech.glide.load.Options options) {
    // File.equals compares abstract paths, so two File objects for the same path share a cache
    // key.
    return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(file), new a_2(file));
  }

  @Override
  public boolean handles(File file) {
    return true;
  }
}
