package app.reactive;

/**
 * Produces the completable for a pair of flags; implementations decide what the flags mean.
 */
public interface CompletableProvider {
    io.reactivex.b_2 createCompletable(boolean first, boolean second);
}
