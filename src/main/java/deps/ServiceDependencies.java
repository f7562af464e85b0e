/*
 * Declares what feature components read from the root component for HTTP, request headers,
 * core-bank settings, session, user data and analytics. Several types appear under two accessor
 * names, such as retrofit() and getRetrofit() or sessionStore() and getSessionStore(). The
 * interface alone does not say whether such a pair returns one object.
 */
package deps;

import app.analytics3.AnalyticsTracker;
import app.connection2.WebService;
import app.network.config.NetworkConfig;
import app.user.CoreBankSettings;
import app.user.UserRoleProvider;
import app.user.UserStatus;
import okhttp3.OkHttpClient;
import provider.UserInfoProvider;
import retrofit2.Retrofit;
import session2.HeaderMaps;
import session2.SessionStore;

/**
 * Network clients, session and user bindings of the root component; one Retrofit per backend.
 */
public interface ServiceDependencies {
    /**
     * DebitCardFeatureApi.create builds its DebitCardApi from this accessor. Changing the base URL
     * behind it moves every debit-card call with it.
     */
    Retrofit retrofit();

    Retrofit getRetrofit();

    Retrofit apiRetrofit();

    Retrofit wealthRetrofit();

    Retrofit statusTrackerRetrofit();

    Retrofit getBankRetrofit();

    Retrofit getApigeeRetrofit();

    OkHttpClient okHttpClient();

    HeaderMaps headerMaps();

    CoreBankSettings coreBankSettings();

    CoreBankSettings getBankSettings();

    WebService coreBankWebService();

    NetworkConfig networkConfig();

    SessionStore sessionStore();

    SessionStore getSessionStore();

    UserInfoProvider userInfoProvider();

    UserInfoProvider getUserInfoProvider();

    UserRoleProvider userRoleProvider();

    UserStatus getUserStatus();

    AnalyticsTracker analyticsTracker();
}
