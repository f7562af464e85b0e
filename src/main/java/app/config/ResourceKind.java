package app.config;

/**
 * The kinds of configuration resources that RuntimeConfig reads: each is read with its own getter.
 */
public enum ResourceKind {
    Boolean,
    Integer,
    Color,
    Dimension
}
