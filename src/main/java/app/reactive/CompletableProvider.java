/*
 * Builds an RxJava Completable from two boolean flags.
 */
package app.reactive;

public interface CompletableProvider {
    io.reactivex.Completable createCompletable(boolean first, boolean second);
}
