package app.placeholder;

/**
 * The placeholder a store may be built with (app.pagination.BaseStore accepts it but does not keep it).
 * Callers only hand it on; it has no members they use.
 */
public interface PlaceholderHolder {}
