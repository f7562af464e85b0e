/*
 * A Glide model loader that opens a File through a pluggable opener and closes it after use. The
 * d_2 opener supplies the data class, an open step and a close step. Factory b_2 opens a read-only
 * ParcelFileDescriptor and factory e_2 a FileInputStream, both built on the generic factory a_2.
 * Each buildLoadData creates a fetcher that opens the file in loadData, keeps the handle, and
 * closes it in cleanup.
 */
package w00;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class f_2<Data> implements ModelLoader<File, Data> {
  private final d_2<Data> opener;

  public static class b_2 extends f_2.a_2<ParcelFileDescriptor> {
    public b_2() {
      super(new d_2<ParcelFileDescriptor>() {
        @Override
        public void b(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
          parcelFileDescriptor.close();
        }

        @Override
        public ParcelFileDescriptor c(File file) throws FileNotFoundException {
          return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Class<ParcelFileDescriptor> a() {
          return ParcelFileDescriptor.class;
        }
      });
    }
  }

  private static final class c_2<Data> implements com.bumptech.glide.load.data.DataFetcher<Data> {
    /**
     * Holds the handle opened by loadData so cleanup can close it. It stays null if opening failed
     * or loadData never ran.
     */
    private Data c;
    private final File file;
    private final d_2<Data> opener;

    c_2(File file, d_2<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public Class<Data> getDataClass() {
      return this.opener.a();
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Data> callback) {
      try {
        Data data = this.opener.c(this.file);
        // Stored before the callback fires, so cleanup can close the handle even if the callback
        // throws.
        this.c = data;
        callback.onDataReady(data);
      } catch (FileNotFoundException e) {
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // A null handle skips closing entirely, and any IOException from closing is ignored.
      Data data = this.c;
      if (data != null) {
        try {
          this.opener.b(data);
        } catch (IOException unused) {
        }
      }
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /**
   * c() opens the file, b() closes what c() returned, and a() names the data class reported by
   * getDataClass.
   */
  public interface d_2<Data> {
    Class<Data> a();

    void b(Data data) throws IOException;

    Data c(File file) throws FileNotFoundException;
  }

  /**
   * Every build() call creates a new f_2 that shares this opener. The factory argument is unused.
   */
  public static class a_2<Data> implements ModelLoaderFactory<File, Data> {
    private final d_2<Data> opener;

    public a_2(d_2<Data> opener) {
      this.opener = opener;
    }

    @Override
    public final ModelLoader<File, Data> build(MultiModelLoaderFactory factory) {
      return new f_2<>(this.opener);
    }

    @Override
    public void teardown() {
    }
  }

  public static class e_2 extends a_2<InputStream> {
    public e_2() {
      super(new d_2<InputStream>() {
        @Override
        public void b(InputStream inputStream) throws IOException {
          inputStream.close();
        }

        @Override
        public InputStream c(File file) throws FileNotFoundException {
          return new FileInputStream(file);
        }

        @Override
        public Class<InputStream> a() {
          return InputStream.class;
        }
      });
    }
  }

  public f_2(d_2<Data> opener) {
    this.opener = opener;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(File file, int width, int height, com.bumptech.glide.load.Options options) {
    // Keyed on the File, so equal paths share a key. Each call gets a fresh fetcher with its own
    // handle.
    return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(file), new c_2(file, this.opener));
  }

  @Override
  public boolean handles(File file) {
    return true;
  }
}
