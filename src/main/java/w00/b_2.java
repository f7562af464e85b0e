/*
 * A Glide model loader that serves in-memory byte arrays. The b_3 converter decides the output
 * type: factory a_2 wraps the bytes in a ByteBuffer, and factory d_2 in a ByteArrayInputStream.
 * buildLoadData pairs an ObjectKey over the array with a fetcher that hands the converted data to
 * the callback inside loadData.
 */
package w00;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class b_2<Data> implements ModelLoader<byte[], Data> {
  private final b_3<Data> converter;

  public static class a_2 implements ModelLoaderFactory<byte[], ByteBuffer> {
    @Override
    public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory factory) {
      return new b_2<>(new b_3<ByteBuffer>() {
        @Override
        public Class<ByteBuffer> a() {
          return ByteBuffer.class;
        }

        @Override
        public ByteBuffer b(byte[] bytes) {
          // ByteBuffer.wrap shares the array instead of copying it, so later writes to the array
          // show through the buffer.
          return ByteBuffer.wrap(bytes);
        }
      });
    }

    @Override
    public void teardown() {
    }
  }

  private static class c_2<Data> implements com.bumptech.glide.load.data.DataFetcher<Data> {
    private final byte[] bytes;
    private final b_3<Data> converter;
    c_2(byte[] bytes, b_3<Data> converter) {
      this.bytes = bytes;
      this.converter = converter;
    }

    @Override
    public Class<Data> getDataClass() {
      return this.converter.a();
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Data> callback) {
      // Data is delivered synchronously within loadData, so by the time cancel could be called the
      // result is already out.
      callback.onDataReady(this.converter.b(this.bytes));
    }

    @Override
    public void cleanup() {
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public interface b_3<Data> {
    Class<Data> a();

    Data b(byte[] bytes);
  }

  public static class d_2 implements ModelLoaderFactory<byte[], InputStream> {
    @Override
    public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory factory) {
      return new b_2<>(new b_3<InputStream>() {
        @Override
        public Class<InputStream> a() {
          return InputStream.class;
        }

        @Override
        public InputStream b(byte[] bytes) {
          return new ByteArrayInputStream(bytes);
        }
      });
    }

    @Override
    public void teardown() {
    }
  }

  public b_2(b_3<Data> converter) {
    this.converter = converter;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(byte[] bytes, int width, int height, com.bumptech.glide.load.Options options) {
    // ObjectKey compares with equals, which for arrays is identity, so two arrays with equal
    // contents get different keys.
    return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(bytes), new c_2(bytes, this.converter));
  }

  @Override
  public boolean handles(byte[] bytes) {
    // Every byte array is accepted, including an empty one.
    return true;
  }
}
