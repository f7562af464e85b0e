package w00;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class a_2<Data> implements n_2<Uri, Data> {
  private static final int c = 22;
  private final AssetManager a;
  private final a_3<Data> b;

  /**
   * The AssetManager passed to a() is the one used for fetching. The stored field only feeds the
   * loader built in b(), and the factory argument is ignored.
   */
  public static class b_2 implements o_2<Uri, ParcelFileDescriptor>,
      a_3<ParcelFileDescriptor> {
    private final AssetManager a;
    public b_2(AssetManager assetManager) {
      this.a = assetManager;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> a(AssetManager assetManager, String path) {
      return new com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public n_2<Uri, ParcelFileDescriptor> b(r_2 factory) {
      return new w00.a_2<>(this.a, this);
    }
  }

  public static class c_2 implements o_2<Uri, InputStream>,
      a_3<InputStream> {
    private final AssetManager a;
    public c_2(AssetManager assetManager) {
      this.a = assetManager;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> a(AssetManager assetManager, String path) {
      return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public n_2<Uri, InputStream> b(r_2 factory) {
      return new w00.a_2<>(this.a, this);
    }
  }

  public interface a_3<Data> {
    com.bumptech.glide.load.data.DataFetcher<Data> a(AssetManager assetManager, String path);
  }

  public a_2(AssetManager assetManager, a_3<Data> fetcherFactory) {
    this.a = assetManager;
    this.b = fetcherFactory;
  }

  @Override
  public n_2.a_2<Data> b(Uri uri, int i, int j, com.bumptech.glide.load.Options options) {
    // The path is the URI string with its first c characters removed. The source key wraps the
    // whole uri.
    return new n_2.a_2<>(new com.bumptech.glide.signature.ObjectKey(uri), this.b.a(this.a, uri.toString().substring(c)));
  }

  @Override
  public boolean a(Uri uri) {
    // Accepts only file-scheme URIs whose first path segment is android_asset. The empty check
    // keeps get(0) from throwing.
    return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }
}
