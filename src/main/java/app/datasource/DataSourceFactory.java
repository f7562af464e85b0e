package app.datasource;

/**
 * Type of the player data-source factories of this package.
 */
public interface DataSourceFactory {
}
