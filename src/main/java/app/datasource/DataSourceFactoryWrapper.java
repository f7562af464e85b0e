/*
 * Wraps an ExoPlayer DataSource.Factory, stored once by the constructor, as a DataSourceFactory
 * implementation.
 */
package app.datasource;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DataSourceFactoryWrapper implements DataSourceFactory {
    private final DataSource.Factory factory;

    public DataSourceFactoryWrapper(DataSource.Factory factory) {
        this.factory = factory;
    }
}
