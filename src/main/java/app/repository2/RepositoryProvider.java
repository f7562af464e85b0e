/*
 * Contract for handing out a SessionHandler, built from an AppComponent through RepositoryBuilder.
 */
package app.repository2;

import app.di2.AppComponent;
import app.user.SessionHandler;

public interface RepositoryProvider {

    SessionHandler getRepository();

    interface RepositoryBuilder {
        RepositoryProvider withSource(AppComponent appComponent);
    }
}
