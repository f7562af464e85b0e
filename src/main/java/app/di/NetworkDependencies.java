/*
 * Lists what the host supplies for networking: a session source, an interceptor, a base URL and a
 * storage config.
 */
package app.di;

import app.adobe.AdobeBannerInteractor;
import app.coachmark.repository.CoachmarkRepository;
import okhttp3.Interceptor;

public interface NetworkDependencies {
    CoachmarkRepository getSessionManager();

    Interceptor getInterceptor();

    String getBaseUrl();

    AdobeBannerInteractor getStorageConfig();
}
