/*
 * A Glide model loader for file URIs whose first path segment is android_asset. handles() accepts
 * such URIs. buildLoadData cuts off a fixed prefix to get the asset-relative path and asks a
 * fetcher factory for a DataFetcher over the AssetManager. The nested factories b_2 and c_2 each
 * act as both ModelLoaderFactory and fetcher factory, yielding file-descriptor data and stream
 * data respectively.
 */
package w00;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetManager;
import android.net.Uri;
import android.content.res.AssetFileDescriptor;

import java.io.InputStream;

public class a_2<Data> implements ModelLoader<Uri, Data> {
  private static final int ASSET_PREFIX_LENGTH = 22;
  private final AssetManager assetManager;
  private final a_3<Data> fetcherFactory;

  /**
   * The AssetManager passed to a() is the one used for fetching. The stored field only feeds the
   * loader built in build(), and the factory argument is ignored.
   */
  public static class b_2 implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
      a_3<AssetFileDescriptor> {
    private final AssetManager assetManager;
    public b_2(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> a(AssetManager assetManager, String path) {
      return new com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory factory) {
      return new w00.a_2<>(this.assetManager, this);
    }

    @Override
    public void teardown() {
    }
  }

  /**
   * Stream counterpart of b_2, built the same way, but its fetchers return an InputStream over the
   * asset.
   */
  public static class c_2 implements ModelLoaderFactory<Uri, InputStream>,
      a_3<InputStream> {
    private final AssetManager assetManager;
    public c_2(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> a(AssetManager assetManager, String path) {
      return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
      return new w00.a_2<>(this.assetManager, this);
    }

    @Override
    public void teardown() {
    }
  }

  /**
   * Turns an AssetManager and an asset-relative path into a fetcher. The loader holds one of these
   * and calls it once per buildLoadData.
   */
  public interface a_3<Data> {
    com.bumptech.glide.load.data.DataFetcher<Data> a(AssetManager assetManager, String path);
  }

  public a_2(AssetManager assetManager, a_3<Data> fetcherFactory) {
    this.assetManager = assetManager;
    this.fetcherFactory = fetcherFactory;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, com.bumptech.glide.load.Options options) {
    // The path is the URI string with its first ASSET_PREFIX_LENGTH characters removed. The source key wraps the
    // whole uri.
    return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), this.fetcherFactory.a(this.assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(Uri uri) {
    // The empty check comes first, so get(0) is never called on a URI with no path segments.
    return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }
}
