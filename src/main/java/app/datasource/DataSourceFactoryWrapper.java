package app.datasource;

import com.google.android.exoplayer2.upstream.e_2;

/**
 * Holds the given factory unchanged for later use.
 */
public final class DataSourceFactoryWrapper implements DataSourceFactory {
    private final e_2.a_2 factory;

    public DataSourceFactoryWrapper(e_2.a_2 factory) {
        this.factory = factory;
    }
}
