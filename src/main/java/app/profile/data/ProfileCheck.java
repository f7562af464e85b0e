/*
 * Exposes a single check, returned as an RxJava Completable.
 */
package app.profile.data;

import io.reactivex.Completable;

public interface ProfileCheck {
    Completable check();
}
